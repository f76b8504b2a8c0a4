/*
 * Shows and plays one audio item on AudioDetActivity's first page and keeps its own current id in
 * videoId. init asks the presenter for the detail, and showVideoDet then fills the cover, title,
 * intro, collect and like state, recommendations and player. It also stores the detail for next
 * and previous and passes videoId to the activity's comment page. Every reload path assigns
 * videoId first and then sends the request, so the later callbacks use the id that was last asked
 * for. Collect and like state lives in each icon's selected flag, which the detail sets and which
 * only the presenter's success callbacks change.
 */
package com.dramedex.qhvideo.det;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.widget.UITopBarLayout;
import com.app.corebase.app.AppFunction;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.AudioInfoRecAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.video.Mp3VideoPlayer;

import unnamed.ImageLoader;
import unnamed.RxClickBinder;

/**
 * Sound page of the audio detail screen. It shows one item's cover, title, intro, like and collect
 * state and recommendations, and plays its audio. Next, previous and recommendation taps reload
 * this page in place through presenter.loadVideoDet.
 */
public class AudioDetInfoFragment extends BaseFragment<VideoDetContact.Presenter> implements VideoDetContact.VideoDetView {

    @BindView(R.id.topbar)
    UITopBarLayout topBarLayout;
    @BindView(R.id.tv_audio_info_comment_in)
    TextView tvAudioInfoCommentIn;
    @BindView(R.id.tv_audio_info_comment)
    TextView tvAudioInfoComment;
    @BindView(R.id.iv_audio_info)
    ImageView ivAudioInfo;
    @BindView(R.id.tv_audio_info_tit)
    TextView tvAudioInfoTit;
    @BindView(R.id.tv_audio_info_per)
    TextView tvAudioInfoPer;
    @BindView(R.id.iv_audio_info_love)
    ImageView ivAudioInfoLove;
    @BindView(R.id.iv_audio_info_collect)
    ImageView ivAudioInfoCollect;
    @BindView(R.id.iv_audio_info_share)
    ImageView ivAudioInfoShare;
    @BindView(R.id.player_audio_info)
    Mp3VideoPlayer player;
    @BindView(R.id.tv_audio_info)
    TextView tvAudioInfo;
    @BindView(R.id.rv_audio_info)
    RecyclerView rvAudioInfo;

    /**
     * Horizontal recommendation list whose items are VideoListBean, cast back in the click
     * listener.
     */
    private AudioInfoRecAdapter infoAdapter;

    /**
     * The detail last shown, which stays null until the first successful load; next and previous
     * check it before reading it.
     */
    private VideoDetBean videoDet;

    /**
     * The id travels in the arguments under "id", and doBeforeOnCreateView reads it back.
     */
    public static AudioDetInfoFragment newInstance(String videoId) {
        Bundle bundle = new Bundle();
        AudioDetInfoFragment fragment = new AudioDetInfoFragment();
        bundle.putString("id", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Id of the item last requested, which may differ from the item on screen while a request is
     * pending.
     */
    private String videoId = "";

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        videoId = getArguments().getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_info;
    }

    @Override
    protected void init() {
        super.init();
        // The fragment's own top bar stays laid out but hidden, and the activity's transparent bar
        // sits over this page.
        topBarLayout.setVisibility(View.INVISIBLE);
        infoAdapter = new AudioInfoRecAdapter();
        rvAudioInfo.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvAudioInfo.setAdapter(infoAdapter);
        // First load, for the id the activity handed in; the result arrives in showVideoDet.
        presenter.loadVideoDet(videoId, true);
    }

    @Override
    public void requestFinished() {
        // Uses the default behaviour declared in VideoDetContact.VideoDetView.
        VideoDetContact.VideoDetView.super.requestFinished();
    }

    @Override
    protected void initListener() {
        super.initListener();
        player.setVideoListener(new Mp3VideoPlayer.TrackListener() {
            @Override
            public void playNext() {
                // Needs a loaded detail, a next item and a non-empty id; otherwise a toast tells
                // the user there is nothing more to play for now.
                if (videoDet != null && videoDet.getNextVideo() != null && StringUtils.isNotEmpty(videoDet.getNextVideo().getId())) {
                    // The assignment runs before the request, so showVideoDet later forwards this
                    // new id to the comment page, and collect and like act on it.
                    presenter.loadVideoDet(videoId = videoDet.getNextVideo().getId(), true);
                } else {
                    ToastUtils.showShort("暂没有更多可以播放");
                }
            }

            @Override
            public void playPrevious() {
                // Same checks as playNext, applied to the previous item.
                if (videoDet != null && videoDet.getPrevVideo() != null && StringUtils.isNotEmpty(videoDet.getPrevVideo().getId())) {
                    presenter.loadVideoDet(videoId = videoDet.getPrevVideo().getId(), true);
                } else {
                    ToastUtils.showShort("暂没有更多可以播放");
                }
            }
        });
        // Both comment entries switch the activity to tab 1, and the instanceof check also skips
        // the call when getActivity returns null after detaching.
        RxClickBinder.bind(mRxManager, tvAudioInfoCommentIn, o -> {
            if (getActivity() instanceof AudioDetActivity) {
                ((AudioDetActivity) getActivity()).selectTab(1);
            }
        });
        RxClickBinder.bind(mRxManager, tvAudioInfoComment, o -> {
            if (getActivity() instanceof AudioDetActivity) {
                ((AudioDetActivity) getActivity()).selectTab(1);
            }
        });
        // Opens the share dialog owned by the activity.
        RxClickBinder.bind(mRxManager, ivAudioInfoShare, o -> {
            if (getActivity() instanceof AudioDetActivity) {
                ((AudioDetActivity) getActivity()).showShareDialog();
            }
        });
        RxClickBinder.bind(mRxManager, ivAudioInfoCollect, o -> {
            // A logged-out user is sent to LoginActivity and nothing is requested.
            if (!AppFunction.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            // The selected flag changes only when a success callback arrives, so a second tap
            // before the reply sends the same request again.
            if (ivAudioInfoCollect.isSelected()) {
                // Collect and like act on the item last requested: next, previous and a
                // recommendation set videoId when they ask for it.
                presenter.cancelCollect(videoId);
            } else {
                presenter.collectVideo(videoId);
            }
        });
        // Mirrors the collect toggle, using zanVideo and cancelZan.
        RxClickBinder.bind(mRxManager, ivAudioInfoLove, o -> {
            if (!AppFunction.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            if (ivAudioInfoLove.isSelected()) {
                presenter.cancelZan(videoId);
            } else {
                presenter.zanVideo(videoId);
            }
        });
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoListBean item = (VideoListBean) adapter.getItem(position);
                // A recommendation replaces the current item on this page instead of opening a new
                // screen.
                presenter.loadVideoDet(videoId = item.getId(), true);
            }
        });
    }

    @Override
    public void showVideoDet(VideoDetBean data) {
        // A null result leaves the current views and videoDet untouched.
        if (data != null) {
            videoDet = data;
            // Sends videoId, the id last requested, rather than an id taken from data.
            if (getActivity() instanceof AudioDetActivity) {
                ((AudioDetActivity) getActivity()).showComments(videoId);
            }
            // Assumes data carries info, since every field below is read from it.
            ImageLoader.getInstance().load(data.getInfo().getThumb()).applyDefaultOptions().with(this).into(ivAudioInfo);
            tvAudioInfoTit.setText(data.getInfo().getTitle());
            // An empty intro collapses the text view with GONE instead of leaving a blank block.
            if (StringUtils.isNotEmpty(data.getInfo().getIntro())) {
                tvAudioInfo.setText(data.getInfo().getIntro());
                tvAudioInfo.setVisibility(View.VISIBLE);
            } else {
                tvAudioInfo.setVisibility(View.GONE);
            }
            // The selected flag and the drawable are set together, and the click listener reads
            // the flag to choose between collecting and cancelling.
            ivAudioInfoCollect.setSelected(data.getInfo().isCollect());
            if (data.getInfo().isCollect()) {
                ivAudioInfoCollect.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_collect_select));
            } else {
                ivAudioInfoCollect.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_collect));
            }
            ivAudioInfoLove.setSelected(data.getInfo().isLove());
            if (data.getInfo().isLove()) {
                ivAudioInfoLove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_love_select));
            } else {
                ivAudioInfoLove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_love));
            }
            // Replaces the recommendation list with the list for this item.
            infoAdapter.setNewData(data.getRecommendList());
            infoAdapter.notifyDataSetChanged();
            // Hands this item's compressed url to the player.
            player.playUrl(data.getInfo().getCompressUrl(), "");
        }
    }

    @Override
    public void showComments(ListParamBean<CommentBean> data) {
        // This page has no comment list, so the data goes to VideoDetViewNotifier.
        VideoDetViewNotifier.notifyComments(this, data);
    }

    @Override
    public void onCollectSuccess(SuccessBean successBean) {
        // Unbinding nulls this field, and a reply can arrive after that, so the icon is updated
        // only if it still exists.
        if (ivAudioInfoCollect != null) {
            ivAudioInfoCollect.setSelected(true);
            ivAudioInfoCollect.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_collect_select));
        }
    }

    @Override
    public void onZanSuccess(SuccessBean successBean) {
        if (ivAudioInfoLove != null) {
            ivAudioInfoLove.setSelected(true);
            ivAudioInfoLove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_love_select));
        }
    }

    /**
     * Passed on to VideoDetViewNotifier in the same way as showComments.
     */
    @Override
    public void onCommentSent(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCommentSent(this, successBean);
    }

    @Override
    public void onCancelCollectSuccess(SuccessBean successBean) {
        // Same guard as onCollectSuccess.
        if (ivAudioInfoCollect != null) {
            ivAudioInfoCollect.setSelected(false);
            ivAudioInfoCollect.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_collect));
        }
    }

    @Override
    public void onCancelZanSuccess(SuccessBean successBean) {
        if (ivAudioInfoLove != null) {
            ivAudioInfoLove.setSelected(false);
            ivAudioInfoLove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_love));
        }
    }
}
