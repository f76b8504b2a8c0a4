/*
 * Shows the info tab of a video detail screen: title, an optional intro, a horizontal list of
 * recommended videos, and comment, share and collect buttons. The video id is read from the
 * arguments before the view is created. init then builds the share dialog and the adapter, and
 * initListener binds clicks to them, so init must run first. A collect click sends a logged-out
 * user to login. Otherwise it calls cancelCollect or collectVideo, depending on whether the button
 * is selected. The success callbacks flip that selected state and swap the icons on both the
 * button and the host activity's player.
 */
package com.dramedex.qhvideo.det;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.TextViewUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.corebase.app.AppFunction;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.HomeRecNewAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.login.LoginActivity;

import unnamed.RxClickBinder;

/**
 * Implements VideoDetView so the presenter delivers results here. The detail, comment and zan
 * callbacks are passed on to VideoDetViewNotifier, while the collect callbacks update the views
 * directly.
 */
public class VideoDetInfoFragment extends BaseFragment<VideoDetContact.Presenter> implements VideoDetContact.VideoDetView{


    @BindView(R.id.tv_vdet_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.rv_vdet_info)
    RecyclerView recyclerView;
    @BindView(R.id.group_vdet_info)
    ViewGroup groupInfo;
    @BindView(R.id.tv_vdet_info)
    TextView tvInfo;
    @BindView(R.id.tv_video_det_comment)
    TextView tvVideoDetComment;
    @BindView(R.id.tv_video_det_share)
    TextView tvVideoDetShare;
    @BindView(R.id.tv_video_det_collect)
    TextView tvVideoDetCollect;

    /**
     * Option views inside the share dialog, looked up in initShareDialog. Each one only dismisses
     * the dialog when tapped.
     */
    private View shareWxView,shareFriendView,
            shareSinaView,shareQqView,shareCancelView;
    private CommonDialog shareDialog;
    private HomeRecNewAdapter recommendAdapter;
    /**
     * Starts empty and is replaced in doBeforeOnCreateView by the "id" argument that newInstance
     * stores.
     */
    private String videoId="";
    private boolean hasLoaded;

    /**
     * Sets the dialog_share layout once and caches its five option views so that initListener can
     * bind clicks to them.
     */
    private void initShareDialog(){
        shareDialog=new CommonDialog(mContext);
        shareDialog.setContentView(R.layout.dialog_share);
        shareWxView=shareDialog.getContentView().findViewById(R.id.tv_share_wx);
        shareFriendView=shareDialog.getContentView().findViewById(R.id.tv_share_friend);
        shareSinaView=shareDialog.getContentView().findViewById(R.id.tv_share_sina);
        shareQqView=shareDialog.getContentView().findViewById(R.id.tv_share_qq);
        shareCancelView=shareDialog.getContentView().findViewById(R.id.btn_share_cancel);

    }

    /**
     * Stores the id under the "id" key, which doBeforeOnCreateView reads back.
     */
    public static VideoDetInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        VideoDetInfoFragment fragment = new VideoDetInfoFragment();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the header from obj.getInfo(). A null obj leaves every view unchanged, and an empty or
     * missing intro hides the whole intro group instead of showing blank text.
     */
    protected void showVideoDetail(VideoDetBean obj) {
        if(obj!=null){
            tvInfoTitle.setText(obj.getInfo().getTitle());
            if(StringUtils.isNotEmpty(obj.getInfo().getIntro())){
                groupInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(obj.getInfo().getIntro());
            }else{
                groupInfo.setVisibility(View.GONE);
            }
            recommendAdapter.setNewData(obj.getRecommendList());
            recommendAdapter.notifyDataSetChanged();
            // The selected flag is the only collect state the fragment keeps. Both collect click
            // handlers read it to choose between collect and cancel.
            tvVideoDetCollect.setSelected(obj.getInfo().isCollect());
            if(obj.getInfo().isCollect()){
                TextViewUtils.setCompoundDrawable(tvVideoDetCollect,ResourceUtils.getDrawable(R.mipmap.icon_video_collect_select),1);
            }else{
                TextViewUtils.setCompoundDrawable(tvVideoDetCollect,ResourceUtils.getDrawable(R.mipmap.icon_video_collect),1);
            }
            // The player icon changes only when the host is a VideoDetActivity that has a player,
            // so this method also works under other hosts.
            if(getActivity() instanceof VideoDetActivity&&((VideoDetActivity)getActivity()).player!=null){
                if(obj.getInfo().isCollect()){
                    ((VideoDetActivity)getActivity()).player.getCollectView().setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect_select));
                }else{
                    ((VideoDetActivity)getActivity()).player.getCollectView().setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect));
                }
            }
        }
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        // getArguments() is used without a check, so the fragment must have an "id" argument, as
        // newInstance provides.
        videoId=getArguments().getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vdet_info;
    }

    @Override
    protected void init() {
        super.init();
        initShareDialog();
        recommendAdapter=new HomeRecNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Switches the host to its comment tab. Under any other host, the click does nothing.
        RxClickBinder.bind(mRxManager,tvVideoDetComment,v->{
            if(getActivity() instanceof VideoDetActivity){
                ((VideoDetActivity)getActivity()).selectCommentTab();
            }
        });
        RxClickBinder.bind(mRxManager,tvVideoDetCollect,v->{
            // Not logged in: open the login screen and send no request.
            if(!AppFunction.isLogin()){
                ActivityUtils.startActivity(LoginActivity.class);
            }else{
                if(tvVideoDetCollect.isSelected()){
                    presenter.cancelCollect(videoId);
                }else{
                    presenter.collectVideo(videoId);
                }
            }
        });
        // Binds the player's collect view to the same logic. Because both handlers read
        // tvVideoDetCollect.isSelected(), the two controls always choose the same action.
        if(getActivity() instanceof VideoDetActivity&&((VideoDetActivity)getActivity()).player!=null){
            RxClickBinder.bind(mRxManager,((VideoDetActivity)getActivity()).player.getCollectView(),v->{
                if(!AppFunction.isLogin()){
                    ActivityUtils.startActivity(LoginActivity.class);
                }else{
                    if(tvVideoDetCollect.isSelected()){
                        presenter.cancelCollect(videoId);
                    }else{
                        presenter.collectVideo(videoId);
                    }
                }
            });
        }
        RxClickBinder.bind(mRxManager,tvVideoDetShare,v->{
            if(shareDialog!=null){
                shareDialog.show();
            }
        });
        if(getActivity() instanceof VideoDetActivity&&((VideoDetActivity)getActivity()).player!=null){
            RxClickBinder.bind(mRxManager,((VideoDetActivity)getActivity()).player.getShareView(),v->{
                if(shareDialog!=null){
                    shareDialog.show();
                }
            });
        }
        // Each share target only closes the dialog; no share request is sent from here.
        RxClickBinder.bind(mRxManager,shareWxView,v->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager,shareFriendView,v->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager,shareSinaView,v->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager,shareQqView,v->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager,shareCancelView,v->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        // Opens a new VideoDetActivity for the tapped recommendation, passing its id under "id".
        // The cast assumes the adapter holds VideoListBean items.
        recommendAdapter.setOnItemClickListener((adapter,view,position)->{
            VideoListBean bean= (VideoListBean) adapter.getItem(position);
            Bundle bundle=new Bundle();
            bundle.putString("id",bean.getId());
            ActivityUtils.startActivity(bundle, VideoDetActivity.class);
        });
    }

    @Override
    public void showVideoDet(VideoDetBean obj) {
        VideoDetViewNotifier.notifyVideoDet(this,obj);
    }

    @Override
    public void showComments(ListParamBean<CommentBean> obj) {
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
     * tvVideoDetCollect is null once the view binding is cleared, so a response that arrives after
     * the view is destroyed changes nothing.
     */
    @Override
    public void onCollectSuccess(SuccessBean obj) {
        if(tvVideoDetCollect!=null){
            tvVideoDetCollect.setSelected(true);
            TextViewUtils.setCompoundDrawable(tvVideoDetCollect,ResourceUtils.getDrawable(R.mipmap.icon_video_collect_select),1);
            // Casts the host directly, so this path assumes a VideoDetActivity host.
            if(((VideoDetActivity)getActivity()).player!=null){
                ((VideoDetActivity)getActivity()).player.getCollectView().setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect_select));
            }
        }
    }

    /**
     * Mirror of onCollectSuccess: it clears the selected flag so the next click sends collect
     * again, and it restores the unselected icons.
     */
    @Override
    public void onCancelCollectSuccess(SuccessBean obj) {
        if(tvVideoDetCollect!=null){
            tvVideoDetCollect.setSelected(false);
            TextViewUtils.setCompoundDrawable(tvVideoDetCollect,ResourceUtils.getDrawable(R.mipmap.icon_video_collect),1);
            if(((VideoDetActivity)getActivity()).player!=null){
                ((VideoDetActivity)getActivity()).player.getCollectView().setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_short_video_collect));
            }

        }
    }
}
