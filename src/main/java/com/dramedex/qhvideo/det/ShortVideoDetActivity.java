/*
 * Shows one short video with its title, share count and collect count, plays it in a JzvdStd
 * player, and opens comments in a fragment that slides over the screen. The video id comes from
 * the launching intent in beforeContentView. init builds the share and comment dialogs and asks
 * the presenter for the details, which come back in showVideoDet. Collect, comment and zan results
 * arrive through the VideoDetView callbacks: collect results restyle the collect button here,
 * while comment and zan results are forwarded to VideoDetViewNotifier. The collect button's
 * selected state records whether the video is collected, and the click handler reads it to choose
 * between collecting and cancelling.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StatusBarUtils;
import com.app.commonutil.TextViewUtils;
import com.app.commonutil.Utils;
import com.app.compoment.alpha.UIAlphaImageButton;
import com.app.compoment.dialog.CommonDialog;
import com.app.corebase.app.AppFunction;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;
import com.dramedex.qhvideo.login.LoginActivity;

import unnamed.ImageLoader;
import unnamed.RxClickBinder;

public class ShortVideoDetActivity extends BaseActivity<VideoDetContact.Presenter>
        implements VideoDetContact.VideoDetView {

    @BindView(R.id.player_svideo_det)
    JzvdStd playerVideo;
    @BindView(R.id.tv_svideo_det_tit)
    TextView tvSvideoDetTit;
    @BindView(R.id.tv_svideo_det_share)
    TextView tvSvideoDetShare;
    @BindView(R.id.tv_svideo_det_collect)
    TextView tvSvideoDetCollect;
    @BindView(R.id.iv_svideo_comment)
    ImageView ivSvideoDetComment;
    @BindView(R.id.et_svideo_det)
    EditText etSvideoDet;
    /**
     * Container that hosts the comment fragment. It is made visible each time the comment entry or
     * icon opens the fragment.
     */
    @BindView(R.id.group_svideo_det_com)
    FrameLayout groupSvideoDetCom;

    /**
     * Built in init. The share entries below are views inside its content layout.
     */
    private CommonDialog shareDialog;
    private View shareWxView, shareFriendView, shareSinaView, shareQqView, shareCancelView;
    private CommonDialog commentDialog;
    private EditText commentInput;
    private View commentSendButton;

    /**
     * Never null, because beforeContentView turns a missing intent extra into an empty string. The
     * presenter calls and the comment fragment receive it as is.
     */
    private String videoId = "";
    /**
     * Set from the details in showVideoDet so that onDestroy can clear the saved playback progress
     * for the same url.
     */
    private String videoUrl = "";

    @Override
    public int getLayout() {
        return R.layout.activity_short_video_det;
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        videoId = getIntent().getStringExtra("id");
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void init() {
        super.init();
        initShareDialog();
        initCommentDialog();
        // Starts the details request, and the answer comes back through showVideoDet.
        presenter.loadVideoDet(videoId, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The field only acts as a button. Without focus in touch mode a tap raises no keyboard,
        // and the click opens the comment fragment instead.
        etSvideoDet.setFocusableInTouchMode(false);
        // A user who is not logged in is sent to LoginActivity and nothing else happens. The same
        // check guards the comment icon and the collect button.
        RxClickBinder.bind(mRxManager, etSvideoDet, click -> {
            if (!AppFunction.isLogin()){
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            showCommentFragment();
            groupSvideoDetCom.setVisibility(View.VISIBLE);
        });
        RxClickBinder.bind(mRxManager, ivSvideoDetComment, click -> {
            if (!AppFunction.isLogin()){
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            showCommentFragment();
            groupSvideoDetCom.setVisibility(View.VISIBLE);
        });
        RxClickBinder.bind(mRxManager, tvSvideoDetCollect, click -> {
            if (!AppFunction.isLogin()){
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            // Selected means already collected, as set by showVideoDet and the collect callbacks,
            // so a click on a collected video cancels it. The button changes only after the
            // presenter reports success.
            if (tvSvideoDetCollect.isSelected()) {
                presenter.cancelCollect(videoId);
            } else {
                presenter.collectVideo(videoId);
            }
        });
        RxClickBinder.bind(mRxManager, tvSvideoDetShare, click -> {
            if (shareDialog != null) {
                shareDialog.show();
            }
        });
        // These bindings use the views found in initShareDialog, so they need init to have run
        // before this method.
        RxClickBinder.bind(mRxManager, shareWxView, click -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareFriendView, click -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareSinaView, click -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareQqView, click -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareCancelView, click -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void initStatusBarStyle() {
        super.initStatusBarStyle();
        StatusBarUtils.transparentStatusBar(this);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // A top bar with zero background alpha and a white back arrow draws no background of its
        // own, matching the transparent status bar.
        mTopBarLayout.setBackgroundAlpha(0);
        UIAlphaImageButton btn = mTopBarLayout.findViewById(R.id.ui_topbar_item_left_back);
        btn.setImageResource(R.drawable.app_icon_topbar_back_white);
    }

    private void initShareDialog() {
        shareDialog = new CommonDialog(mContext);
        shareDialog.setContentView(R.layout.dialog_share);
        shareWxView = shareDialog.getContentView().findViewById(R.id.tv_share_wx);
        shareFriendView = shareDialog.getContentView().findViewById(R.id.tv_share_friend);
        shareSinaView = shareDialog.getContentView().findViewById(R.id.tv_share_sina);
        shareQqView = shareDialog.getContentView().findViewById(R.id.tv_share_qq);
        shareCancelView = shareDialog.getContentView().findViewById(R.id.btn_share_cancel);
    }

    private void initCommentDialog() {
        commentDialog = new CommonDialog(mContext);
        commentDialog.setContentView(R.layout.dialog_comment_send);
        commentInput = commentDialog.getContentView().findViewById(R.id.et_commend_send);
        commentSendButton = commentDialog.getContentView().findViewById(R.id.btn_commend_send);
    }

    @Override
    public void onCollectSuccess(SuccessBean bean) {
        // The view field is null once the bindings are cleared, so a result arriving after that is
        // dropped.
        if (tvSvideoDetCollect != null){
            tvSvideoDetCollect.setText(bean.getCount());
            tvSvideoDetCollect.setSelected(true);
            TextViewUtils.setCompoundDrawable(tvSvideoDetCollect, ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect_select), 1);
            tvSvideoDetCollect.setTextColor(ResourceUtils.getColor(R.color.color_font_red));
        }
    }

    @Override
    public void onCancelCollectSuccess(SuccessBean bean) {
        // Reverses onCollectSuccess: the button becomes unselected with the plain icon and white
        // text, and shows the count the result carries.
        if (tvSvideoDetCollect != null){
            tvSvideoDetCollect.setText(bean.getCount());
            tvSvideoDetCollect.setSelected(false);
            TextViewUtils.setCompoundDrawable(tvSvideoDetCollect, ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect), 1);
            tvSvideoDetCollect.setTextColor(ResourceUtils.getColor(R.color.color_font_white));
        }
    }

    @Override
    public void showComments(ListParamBean<CommentBean> obj) {
        // Comment and zan results are not shown by this activity. They go to VideoDetViewNotifier
        // along with this activity.
        VideoDetViewNotifier.notifyComments(this,obj);
    }

    @Override
    public void onCommentSent(SuccessBean obj) {
        VideoDetViewNotifier.notifyCommentSent(this,obj);
    }

    @Override
    public void onZanSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyZan(this,obj);
    }

    @Override
    public void onCancelZanSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyCancelZan(this,obj);
    }

    /**
     * Creates the comment fragment once, using its class name as the tag. On later calls it shows
     * the hidden instance again, so its state survives.
     */
    private void showCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Set before the add or show so that the slide animations apply to that operation.
        ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
        CommentDialogFragment f = (CommentDialogFragment) fm.findFragmentByTag(CommentDialogFragment.class.getSimpleName());
        if (f == null) {
            // Added into group_svideo_det_com with the video id, and put on the back stack under
            // the same name.
            ft.add(R.id.group_svideo_det_com, CommentDialogFragment.newInstance(videoId),
                    CommentDialogFragment.class.getSimpleName());
            ft.addToBackStack(CommentDialogFragment.class.getSimpleName());
        } else {
            ft.show(f);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the key itself, for example to leave
        // full screen, and then nothing else happens.
        if (Jzvd.backPress()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
        CommentDialogFragment f = (CommentDialogFragment) fm.findFragmentByTag(CommentDialogFragment.class.getSimpleName());
        // An open comment fragment is hidden rather than removed, so the next showCommentFragment
        // finds it by tag. Back closes the screen only when no comment fragment is visible.
        if (f != null && f.isVisible()) {
            ft.hide(f);
            ft.commit();
        } else {
            // finish is called directly instead of super.onBackPressed, so the fragment's
            // back-stack entry is never popped first.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the playing video while the screen is in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and drops the resume position stored for this video's url, so
        // opening it again starts from the beginning.
        Jzvd.releaseAllVideos();
        JZUtils.clearSavedProgress(Utils.getAppContext(), videoUrl);
    }

    @Override
    public void showVideoDet(VideoDetBean bean) {
        // A null bean leaves the screen unchanged. A non-null bean is expected to carry both info
        // and share-and-fav info.
        if (bean != null) {
            tvSvideoDetTit.setText(bean.getInfo().getTitle());
            tvSvideoDetShare.setText(bean.getShareAndFavInfo().getShareCount());
            tvSvideoDetCollect.setText(bean.getShareAndFavInfo().getCollectCount());
            // The selected state, icon and text colour are set together from the same flag,
            // matching what the collect callbacks set.
            tvSvideoDetCollect.setSelected(bean.getInfo().isCollect());
            if (bean.getInfo().isCollect()){
                TextViewUtils.setCompoundDrawable(tvSvideoDetCollect, ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect_select), 1);
                tvSvideoDetCollect.setTextColor(ResourceUtils.getColor(R.color.color_font_red));
            }else {
                TextViewUtils.setCompoundDrawable(tvSvideoDetCollect, ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect), 1);
                tvSvideoDetCollect.setTextColor(ResourceUtils.getColor(R.color.color_font_white));
            }
            // The compressed url is played and kept in videoUrl. The player gets an empty title
            // because the title is shown in tvSvideoDetTit.
            videoUrl = bean.getInfo().getCompressUrl();
            playerVideo.setUp(videoUrl, "");
            playerVideo.startVideoAfterPreloading();
            // The thumbnail fills the player's poster image.
            ImageLoader.getInstance().load(bean.getInfo().getThumb()).with(this).into(playerVideo.posterImageView);
        }
    }
}
