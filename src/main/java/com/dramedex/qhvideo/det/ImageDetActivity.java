/*
 * Shows one image full screen with a panel of its details and a share dialog. beforeContentView
 * reads the id, and init then builds the share dialog, shows a loading dialog and asks the
 * presenter for the item's details. showVideoDet loads the image and fills the detail texts. The
 * loading dialog is closed when the image loads, when it fails, or when any request error reaches
 * handleActivityException. Comment, like and collect results of the shared view contract are only
 * forwarded to VideoDetViewNotifier.
 */
package com.dramedex.qhvideo.det;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.Logger;
import com.app.compoment.dialog.CommonDialog;
import io.getstream.photoview.PhotoView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;

import unnamed.ApiException;
import unnamed.BitmapCallback;
import unnamed.ImageLoader;
import unnamed.RxClickBinder;

/**
 * 图片细节页面
 */
public class ImageDetActivity  extends BaseActivity<VideoDetContact.Presenter> implements VideoDetContact.VideoDetView{


    @BindView(R.id.iv_img_det)
    PhotoView photoView;
    @BindView(R.id.iv_img_det_info_close)
    ImageView ivImgDetInfoClose;
    @BindView(R.id.iv_img_det_info)
    ImageView ivImgDetInfo;
    @BindView(R.id.iv_img_det_share)
    ImageView ivImgDetShare;
    @BindView(R.id.group_img_det)
    ViewGroup groupImgDet;

    /**
     * Starts empty and is replaced in beforeContentView; a missing "id" extra leaves it empty, so
     * loadVideoDet never receives null.
     */
    private String imageId = "";
    private CommonDialog shareDialog;
    private View shareWxView;
    private View shareFriendView;
    private View shareSinaView;
    private View shareQqView;
    private View shareCancelView;

    @BindView(R.id.tv_img_det_info)
    TextView tvImgDetInfo;
    @BindView(R.id.tv_img_det_info_copy)
    TextView tvImgDetInfoCopy;
    @BindView(R.id.tv_img_det_info_format)
    TextView tvImgDetInfoFormat;
    @BindView(R.id.tv_img_det_info_id)
    TextView tvImgDetInfoId;
    @BindView(R.id.tv_img_det_info_size)
    TextView tvImgDetInfoSize;
    @BindView(R.id.tv_img_det_info_time)
    TextView tvImgDetInfoTime;

    private Dialog loadingDialog;
    /**
     * ImageLoader.getInstance() is used when loading, so this field is not read there.
     */
    private ImageLoader imageLoader;

    private void dismissLoading() {
        if (null!=loadingDialog){
            loadingDialog.dismiss();
        }
    }

    /**
     * initListener binds clicks on these views, so they must exist before it runs; init builds
     * them before calling super.init().
     */
    private void initShareDialog() {
        shareDialog=new CommonDialog(mContext);
        shareDialog.setContentView(R.layout.dialog_share);
        shareWxView=shareDialog.getContentView().findViewById(R.id.tv_share_wx);
        shareFriendView=shareDialog.getContentView().findViewById(R.id.tv_share_friend);
        shareSinaView=shareDialog.getContentView().findViewById(R.id.tv_share_sina);
        shareQqView=shareDialog.getContentView().findViewById(R.id.tv_share_qq);
        shareCancelView=shareDialog.getContentView().findViewById(R.id.btn_share_cancel);
    }
    /**
     * The dialog is taken from the presenter on first use and reused after that. It is not
     * cancelable, so it stays up until dismissLoading runs.
     */
    private void showLoading() {
        if(loadingDialog==null){
            loadingDialog = presenter.getProgressDialog().getDialog();
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public boolean handleActivityException(String code, ApiException e) {
        // Any request error closes the loading dialog before the base class handles the error.
        dismissLoading();
        return super.handleActivityException(code, e);
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        String id=getIntent().getStringExtra("id");
        imageId=id==null?"":id;
    }

    @Override
    protected void init() {
        initShareDialog();
        super.init();
        showLoading();
        // The second argument is false here, as in every loadComments call in this package.
        presenter.loadVideoDet(imageId,false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        //图片展示，关闭
        RxClickBinder.bind(mRxManager, photoView, view -> {
            // A tap on the image closes the page.
            onBackPressed();
        });
        // The info icon shows the detail panel and the close icon hides it; the panel's own empty
        // click handler below keeps taps on it from reaching the image under it.
        RxClickBinder.bind(mRxManager, ivImgDetInfoClose, view -> groupImgDet.setVisibility(View.GONE));
        RxClickBinder.bind(mRxManager, ivImgDetInfo, view -> groupImgDet.setVisibility(View.VISIBLE));
        RxClickBinder.bind(mRxManager, groupImgDet, view -> {
            // 防止事件穿透
        });
        RxClickBinder.bind(mRxManager, ivImgDetShare,view->shareDialog.show());
        // Each share target and the cancel button only close the dialog.
        RxClickBinder.bind(mRxManager, shareWxView, view -> {
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareFriendView,view->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareSinaView,view->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareQqView,view->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, shareCancelView,view->{
            if(shareDialog!=null){
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void initStatusBarStyle() {
        // Full screen and a translucent navigation bar let the image use the whole display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }


    @Override
    public void showVideoDet(VideoDetBean videoDetBean) {
        if(videoDetBean!=null){
            // The compressed image is loaded with a placeholder and without the memory cache, and
            // both loaded and failed outcomes close the loading dialog. The detail texts below are
            // set at once, whatever the image outcome.
            ImageLoader.getInstance()
                    .load(videoDetBean.getInfo().getCompressUrl())
                    .placeholder(R.mipmap.plc_img)
                    .skipMemoryCache()
                    .with(this)
                    .into(new BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            dismissLoading();
                            photoView.setImageBitmap(bitmap);
                            Logger.info("onBitmapLoaded");
                        }

                        @Override
                        public void onBitmapFailed(Exception e) {
                            dismissLoading();
                            Logger.info("onBitmapFailed");
                        }
                    });
            // Each line is a fixed label followed by the field; a uuid of A12 reads "编号：A12".
            tvImgDetInfoId.setText("编号："+videoDetBean.getInfo().getUuid());
            tvImgDetInfoCopy.setText("版权："+videoDetBean.getInfo().getCopyright());
            tvImgDetInfoFormat.setText("文件格式："+videoDetBean.getInfo().getFormat());
            tvImgDetInfoSize.setText("文件大小："+videoDetBean.getInfo().getSize());
            tvImgDetInfoTime.setText("上传时间："+videoDetBean.getInfo().getCreateDay());
            tvImgDetInfo.setText("素材简介："+videoDetBean.getInfo().getIntro());
        }

    }

    @Override
    public void onZanSuccess(SuccessBean successBean) {
        // The page has no comment or like views, so these results are only forwarded.
        VideoDetViewNotifier.notifyZan(this,successBean);
    }

    @Override
    public void onCommentSent(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCommentSent(this,successBean);
    }

    @Override
    public void showComments(ListParamBean<CommentBean> listParamBean) {
                VideoDetViewNotifier.notifyComments(this,listParamBean);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_img_det;
    }

    @Override
    protected String getTopTitle() {
        return "图片详情页";
    }


    @Override
    public void onCancelZanSuccess(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCancelZan(this,successBean);
    }

    @Override
    public void onCollectSuccess(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCollect(this,successBean);
    }

    @Override
    public void onCancelCollectSuccess(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCancelCollect(this,successBean);
    }

    @Override
    public void requestFinished() {
        // Uses the contract's default requestFinished unchanged.
        VideoDetContact.VideoDetView.super.requestFinished();
    }
}
