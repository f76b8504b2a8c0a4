/*
 * Connects the paged classify-list request to its presenter and view. Model.fetchShopList sends
 * sort_id, type, page and limit as string query parameters and decodes a
 * BaseObjectBean<VideoListBean>. Presenter.loadShopList passes that result to VideoShopView. On
 * both the success and the error path requestFinished is called first, before the result or
 * exception is handed on.
 */
package com.dramedex.qhvideo.video;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BaseMoreView;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface VideoShopContact {

    String endpoint = "material";
    String requestTag = "getVideoShopOthList";

    class Presenter extends BasePresenter<Model,VideoShopView>{

        /**
         * page and pageSize go out unchanged as strings; for example page 2 with pageSize 10
         * becomes page=2 and limit=10.
         */
        public void loadShopList(String sortId,String type,int page,int pageSize,boolean showLoading){
            add(mModel.fetchShopList(sortId,type,page,pageSize)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext,showLoading ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> result) {
                            super.onNext(result);
                            mView.requestFinished();
                            mView.showShopList(result);
                        }

                        @Override
                        public void onError(ApiException apiEx) {
                            super.onError(apiEx);
                            mView.requestFinished();
                            mView.handleException(requestTag,apiEx);
                        }
                    }));
        }
    }

    class Model implements BaseModel {

        public ApiCall<BaseObjectBean<VideoListBean>> fetchShopList(String sortId, String type, int page, int pageSize){
            return HttpManager.get(endpoint)
                    .params("sort_id",sortId)
                    .params("type",type)
                    .params("page",""+page)
                    .params("limit",""+pageSize)
                    .execute(new TypeToken<BaseObjectBean<VideoListBean>>(){}.getType());
        }
    }

    interface VideoShopView extends BaseMoreView{

        void showShopList(BaseObjectBean<VideoListBean> listBean);
    }
}
