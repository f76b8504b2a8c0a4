/*
 * Wires the recommend-feed request to its presenter and view. Model.fetchRecommend builds a GET on
 * endpoint and decodes a VideoRectBean. Presenter.loadRecommend subscribes to that call and hands
 * the result to VideoRecView.showRecommend, and sends failures to handleException under
 * requestTag.
 */
package com.dramedex.qhvideo.video;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.VideoRectBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface VideoRecFContact {

    String endpoint  = "api2/material";
    String requestTag = "getVideoRecF";

    class Presenter extends BasePresenter<Model,VideoRecView>{

        /**
         * showLoading chooses between the presenter's progress dialog and null for the subscriber;
         * the subscription itself is passed to add.
         */
        public void loadRecommend(boolean showLoading){
            add(mModel.fetchRecommend()
                    .subscribeWith(new AppProgressSubscriber<VideoRectBean>(mContext,showLoading ? getProgressDialog() : null) {
                        @Override
                        public void onNext(VideoRectBean result) {
                            super.onNext(result);
                            mView.showRecommend(result);
                        }

                        @Override
                        public void onError(ApiException apiEx) {
                            super.onError(apiEx);
                            mView.handleException(requestTag,apiEx);
                        }
                    }));
        }
    }

    class Model implements BaseModel{

        /**
         * sort_id is always the constant "1", and no page or limit is sent, so every call asks for
         * the same unpaged feed.
         */
        public ApiCall<VideoRectBean> fetchRecommend(){
            return  HttpManager.get(endpoint)
                    .params("sort_id","1")
                    .execute(VideoRectBean.class);
        }
    }

    interface VideoRecView extends BaseView{

        void showRecommend(VideoRectBean result);
    }
}
