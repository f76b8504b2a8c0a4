/*
 * Defines the home-screen contract: Model builds GET requests with HttpManager, Presenter
 * subscribes to them, and HomeDataView receives the results. Each Presenter load runs the Model
 * call through an AppProgressSubscriber and hands the subscription to the add method inherited
 * from BasePresenter. On success the view gets requestFinished and then the matching show method.
 * On failure it gets requestFinished and then handleException with a request name. So the view
 * always ends its loading state before it handles data or an error.
 */
package com.dramedex.qhvideo.home;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BaseMoreView;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.HomeRecBean;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface HomeVideoContact {

    /**
     * INDEX_API serves the recommendations. MATERIAL_API serves both list queries, which send the
     * same parameters and differ only in how the response is parsed.
     */
    String INDEX_API = "api2/index";
    String MATERIAL_API = "api2/material";

    /**
     * These names are passed as the first argument of handleException, so the view can tell which
     * request failed.
     */
    String HOME_REC_LIST_NAME = "getHomeRecList";
    String VIDEO_INDEX_LIST_NAME = "getVideoIndexList";
    String IMG_INDEX_LIST_NAME = "getImgIndexList";

    class Presenter extends BasePresenter<Model, HomeVideoContact.HomeDataView> {

        /**
         * With false, the subscriber gets a null dialog, and the request runs without a progress
         * dialog.
         */
        public void loadHomeRec(boolean isShowProgress) {
            add(mModel.getHomeRec().subscribeWith(new AppProgressSubscriber<HomeRecBean>(mContext,
                    isShowProgress ? getProgressDialog() : null) {
                @Override
                public void onNext(final HomeRecBean bean) {
                    // super.onNext runs before the view callbacks. onError follows the same order.
                    super.onNext(bean);
                    mView.requestFinished();
                    mView.showHomeRec(bean);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.requestFinished();
                    mView.handleException(HOME_REC_LIST_NAME, e);
                }
            }));
        }

        /**
         * page and limit go to the model unchanged. The view receives the whole object bean, not
         * only its list.
         */
        public void loadVideoList(String sortId, String type, int page, int limit, boolean isShowProgress) {
            add(mModel.getVideoList(sortId, type, page, limit).subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext,
                    isShowProgress ? getProgressDialog() : null) {
                @Override
                public void onNext(BaseObjectBean<VideoListBean> bean) {
                    super.onNext(bean);
                    mView.requestFinished();
                    mView.showVideoList(bean);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.requestFinished();
                    mView.handleException(IMG_INDEX_LIST_NAME, e);
                }
            }));
        }

        /**
         * This uses the same endpoint and query as loadVideoList, but the view receives a list of
         * ClassifyBean through showClassify.
         */
        public void loadClassifyList(String sortId, String type, int page, int limit, boolean isShowProgress) {
            add(mModel.getClassifyList(sortId, type, page, limit).subscribeWith(new AppProgressSubscriber<BaseListBean<ClassifyBean>>(mContext,
                    isShowProgress ? getProgressDialog() : null) {
                @Override
                public void onNext(final BaseListBean<ClassifyBean> bean) {
                    super.onNext(bean);
                    mView.requestFinished();
                    mView.showClassify(bean);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.requestFinished();
                    mView.handleException(VIDEO_INDEX_LIST_NAME, e);
                }
            }));
        }
    }

    /**
     * There is one show method for each Presenter load, and each is called only after
     * requestFinished.
     */
    interface HomeDataView extends BaseMoreView {

        void showHomeRec(final HomeRecBean bean);

        void showVideoList(BaseObjectBean<VideoListBean> bean);

        void showClassify(BaseListBean<ClassifyBean> bean);
    }


    /**
     * Model holds no state. Each method builds a GET request and returns the ApiCall for the
     * Presenter to subscribe to.
     */
    class Model implements BaseModel {

        //首页推荐数据
        public ApiCall<HomeRecBean> getHomeRec() {
            // The response type is not generic, so a plain class is enough to parse it.
            return HttpManager.get(INDEX_API).execute(HomeRecBean.class);
        }

        //视频列表
        public ApiCall<BaseObjectBean<VideoListBean>> getVideoList(String sortId, String type, int page, int limit) {
            // page and limit are turned into strings with + "", so page 1 is sent as "1". The
            // anonymous TypeToken subclass keeps the generic argument that a .class literal would
            // lose to erasure, so Gson can parse the VideoListBean inside.
            return HttpManager.get(MATERIAL_API)
                    .params("sort_id", sortId)
                    .params("type", type)
                    .params("page", page + "")
                    .params("limit", limit + "")
                    .execute(new TypeToken<BaseObjectBean<VideoListBean>>() {
                    }.getType());
        }

        /**
         * The first parameter is sent as sort_id, the same as in getVideoList.
         */
        public ApiCall<BaseListBean<ClassifyBean>> getClassifyList(String sortId, String type, int page, int limit) {
            // The query matches getVideoList. Only the parse type differs, here
            // BaseListBean<ClassifyBean>.
            return HttpManager.get(MATERIAL_API)
                    .params("sort_id", sortId)
                    .params("type", type)
                    .params("page", page + "")
                    .params("limit", limit + "")
                    .execute(new TypeToken<BaseListBean<ClassifyBean>>() {
                    }.getType());
        }
    }
}
