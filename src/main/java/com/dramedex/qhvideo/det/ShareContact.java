/*
 * Fetches share details for one piece of material from the "userShare" endpoint and hands them to
 * a view. Presenter.loadShareInfo calls Model.requestShareInfo, which turns the chosen share
 * platform into a short code and posts it with the material id. The resulting call is subscribed
 * with a progress-dialog subscriber and added to the presenter's tracked subscriptions. A success
 * reaches ShareView.showShareInfo along with the original platform, and a failure goes to
 * handleException tagged with shareInfoKey.
 */
package com.dramedex.qhvideo.det;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BaseMoreView;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.VideoDetBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.ApiException;
import unnamed.ApiCall;
import unnamed.PostRequest;

public interface ShareContact {
    String userSharePath = "userShare";

    String shareInfoKey = "shareInfo";

    interface ShareView extends BaseMoreView {

        void showShareInfo(SHARE_MEDIA platform, VideoDetBean shareInfoBean);
    }

    class Model implements BaseModel {

        /**
         * WeChat chat and WeChat moments both map to "wx". A platform not listed here, or a null
         * one, falls through to an empty string, and that empty value is still sent as
         * share_platform.
         */
        public ApiCall<VideoDetBean> requestShareInfo(SHARE_MEDIA platform, String materialId) {
            String share_platform;
            if (platform == SHARE_MEDIA.QQ) {
                share_platform = "qq";
            } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                share_platform = "wx";
            } else if (platform == SHARE_MEDIA.SINA) {
                share_platform = "sina";
            } else {
                share_platform = "";
            }

            PostRequest request = HttpManager.post(userSharePath)
                    .params("material_id", materialId)
                    .params("share_platform", share_platform);
            return request.execute(VideoDetBean.class);
        }
    }

    /**
     * Has no body; it fixes the type parameters to the base Model and ShareView so the generic
     * Presenter can be used as a concrete class.
     */
    class PresenterImpl extends Presenter<Model, ShareView> {

    }

    class Presenter<M extends Model, V extends ShareView> extends BasePresenter<M, V> {


        public void loadShareInfo(SHARE_MEDIA platform, String materialId) {
            add(mModel.requestShareInfo(platform, materialId)
                    .subscribeWith(new AppProgressSubscriber<VideoDetBean>(mContext, getProgressDialog()) {
                        @Override
                        public void onNext(VideoDetBean shareInfoBean) {
                            // The base subscriber handles the value before the view does. The
                            // platform is captured from the loadShareInfo argument, so the view
                            // knows which platform this info belongs to.
                            super.onNext(shareInfoBean);
                            mView.showShareInfo(platform, shareInfoBean);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(shareInfoKey, e);
                        }
                    }));
        }
    }
}
