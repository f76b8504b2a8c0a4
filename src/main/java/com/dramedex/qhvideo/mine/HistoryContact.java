/*
 * Defines the contract for the viewing-history screen: view callbacks, a Model that builds the
 * HTTP calls, and a Presenter that runs them and sends results back to the view. One paged list
 * endpoint serves all three media kinds, told apart by a type code. Collect and delete each post
 * the selected ids as a JSON array. Every presenter method registers its subscription with add
 * and, on failure, hands the error to handleException with an action key naming the operation.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoListBean;

import java.util.List;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface HistoryContact {

    /**
     * Implemented by HistoryActivity; each show method receives one page of one media kind.
     */
    interface HistoryView extends BaseView {
        void showVideos(List<VideoListBean> list);

        void showImages(List<VideoListBean> list);

        void showAudios(List<VideoListBean> list);

        void onCollectResult(SuccessBean result);

        void onDeleteResult(SuccessBean result);
    }

    class Model implements BaseModel {
        // type: "1" video, "2" audio, "3" image
        public ApiCall<BaseObjectBean<VideoListBean>> requestHistoryPage(String type, int page, int pageSize) {
            // page and limit are sent as strings built by concatenation; page is whatever index
            // the caller's paging helper holds.
            return HttpManager.get(USERVIEW_PATH)
                    .params("type", type)
                    .params("page", page + "")
                    .params("limit", pageSize + "")
                    .execute(new TypeToken<BaseObjectBean<VideoListBean>>() {
                    }.getType());
        }

        /**
         * Builds a body shaped like {"id": ["a", "b"]}; an empty list would give an empty array,
         * but the activity only calls with at least one id.
         */
        public ApiCall<SuccessBean> requestCollect(List<String> idList) {
            JsonObject jsonObject = new JsonObject();
            JsonArray arr = new JsonArray();
            for (String id : idList) {
                arr.add(id);
            }
            jsonObject.add("id", arr);
            return HttpManager.post(COLLECT_PATH)
                    .upJson(jsonObject)
                    .execute(SuccessBean.class);
        }

        /**
         * Same body shape as requestCollect, posted to DELETE_PATH.
         */
        public ApiCall<SuccessBean> requestDelete(List<String> idList) {
            JsonObject jsonObject = new JsonObject();
            JsonArray arr = new JsonArray();
            for (String id : idList) {
                arr.add(id);
            }
            jsonObject.add("id", arr);
            return HttpManager.post(DELETE_PATH)
                    .upJson(jsonObject)
                    .execute(SuccessBean.class);
        }
    }

    /**
     * Each method subscribes to one model call. onNext runs the base subscriber's handling first
     * and then the matching view callback; onError goes to handleException.
     */
    class Presenter extends BasePresenter<Model, HistoryView> {
        public void loadVideoHistory(int page, int pageSize, boolean showProgress) {
            // Type "1" selects video history; the progress dialog is passed only when showProgress
            // is true, otherwise null.
            add(mModel.requestHistoryPage("1", page, pageSize)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext, showProgress ?
                            getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> result) {
                            super.onNext(result);
                            // The page's items sit two levels down, under getList().getList().
                            mView.showVideos(result.getList().getList());
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(GET_HISTORY_LIST_ACTION, ae);
                        }
                    }));
        }

        public void loadImageHistory(int page, int pageSize, boolean showProgress) {
            // Type "3" selects image history.
            add(mModel.requestHistoryPage("3", page, pageSize)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext, showProgress
                            ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> result) {
                            super.onNext(result);
                            mView.showImages(result.getList().getList());
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(GET_HISTORY_LIST_ACTION, ae);
                        }
                    }));
        }

        public void loadAudioHistory(int page, int pageSize, boolean showProgress) {
            // Type "2" selects audio history.
            add(mModel.requestHistoryPage("2", page, pageSize)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext, showProgress ?
                            getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> result) {
                            super.onNext(result);
                            mView.showAudios(result.getList().getList());
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(GET_HISTORY_LIST_ACTION, ae);
                        }
                    }));
        }

        public void collectHistory(List<String> idList) {
            // Collect and delete always pass the progress dialog.
            add(mModel.requestCollect(idList)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,
                            getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean result) {
                            super.onNext(result);
                            mView.onCollectResult(result);
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(COLLECT_ACTION, ae);
                        }
                    }));
        }

        public void deleteHistory(List<String> idList) {
            add(mModel.requestDelete(idList)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(
                            mContext, getProgressDialog()
                    ) {
                        @Override
                        public void onNext(SuccessBean result) {
                            super.onNext(result);
                            mView.onDeleteResult(result);
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(DELETE_ACTION, ae);
                        }
                    }));
        }
    }

    /**
     * The list path and list action are shared by all three history loads; the action strings are
     * the keys passed to handleException.
     */
    String USERVIEW_PATH = "userview";
    String GET_HISTORY_LIST_ACTION = "getHistoryList";
    String COLLECT_PATH = "/userview/collect";
    String COLLECT_ACTION = "colHistory";
    String DELETE_PATH = "userview/del";
    String DELETE_ACTION = "delHistory";
}
