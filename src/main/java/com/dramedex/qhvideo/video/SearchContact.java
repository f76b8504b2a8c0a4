/*
 * Defines the keyword-search contract: a view that receives the results, a presenter that runs the
 * request and a model that builds it. Presenter.search takes the call from Model.fetchVideos,
 * subscribes to it with an AppProgressSubscriber and registers that subscription through add, and
 * the callbacks reach the view through mView.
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

import java.util.List;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface SearchContact {

    /**
     * Request path for the search.
     */
    String MATERIAL_PATH = "material";
    /**
     * Tag passed to handleException when a search fails.
     */
    String SEARCH_TEXT_LIST_TAG = "getSearchTextList";

    interface SearchResultView extends BaseMoreView {
        void showResults(List<VideoListBean> results);
    }

    class Presenter extends BasePresenter<Model, SearchResultView> {

        /**
         * The showProgress flag alone decides whether a progress dialog is shown. On success and on
         * failure alike, requestFinished runs before the results or the error are delivered, so
         * the list always leaves its loading state.
         */
        public void search(String keyword, int page, int limit, boolean showProgress) {
            add(mModel.fetchVideos(keyword, page, limit)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> response) {
                            super.onNext(response);
                            mView.requestFinished();
                            // The items sit two levels deep: the response's list object holds the
                            // actual list.
                            mView.showResults(response.getList().getList());
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.requestFinished();
                            mView.handleException(SEARCH_TEXT_LIST_TAG, e);
                        }
                    }));
        }
    }

    class Model implements BaseModel {

        public ApiCall<BaseObjectBean<VideoListBean>> fetchVideos(String keyword, int page
                , int limit) {
            // page and limit become strings through concatenation, so page 2 is sent as "2";
            // keyword is sent as given.
            return HttpManager.get(MATERIAL_PATH).params("page", "" + page)
                    .params("limit", "" + limit)
                    .params("keyword", keyword)
                    .execute(new TypeToken<BaseObjectBean<VideoListBean>>() {
                    }.getType());
        }
    }
}
