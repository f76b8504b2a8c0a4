/*
 * Network contract for the collection screen. Model builds the HTTP calls, Presenter subscribes to
 * them and hands each result to CollectView, which CollectActivity implements. One list endpoint
 * serves all three sections and is told apart only by the type parameter: "1" for videos, "3" for
 * images and "2" for audio. Every list failure is reported under collectListTag, and delete
 * failures under deleteCollectTag. Each subscription is passed to the presenter's add.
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

public interface CollectContact {

    String collectUrl = "usercollect"; //我的收藏
    String deleteCollectUrl = "usercollect/del"; //删除收藏
    String collectListTag = "getCollectList";
    String deleteCollectTag = "delCollect";

    class Model implements BaseModel {

        public ApiCall<BaseObjectBean<VideoListBean>> requestCollectList(String type,
                                                                         int page,
                                                                         int limit) {

            // page and limit are sent as strings by appending them to "". The anonymous TypeToken
            // keeps the full generic type BaseObjectBean<VideoListBean> for parsing, which a class
            // literal would lose to erasure.
            return HttpManager
                    .get(collectUrl)
                    .params("type", type)
                    .params("page", page + "")
                    .params("limit", limit + "")
                    .execute(new TypeToken<BaseObjectBean<VideoListBean>>() {
                    }.getType());
        }


        public ApiCall<SuccessBean> requestDeleteCollects(List<String> ids) {

            // The ids go in a JSON body as an array under "id"; for example, ids a and b become
            // {"id":["a","b"]}. An empty list would send an empty array, but CollectActivity calls
            // this only when at least one id is selected.
            JsonObject object = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            for (String id : ids) {
                jsonArray.add(id);
            }

            object.add("id", jsonArray);
            return HttpManager
                    .post(deleteCollectUrl)
                    .upJson(object)
                    .execute(SuccessBean.class);
        }
    }

    class Presenter extends BasePresenter<Model, CollectView> {

        public void loadVideoList(int page,
                                  int limit,
                                  boolean showProgress) {

            // The page's items arrive nested inside the response as getList().getList().
            // showProgress chooses between the presenter's dialog and null for the subscriber.
            add(mModel.requestCollectList("1", page, limit)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(
                            mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> baseBean) {
                            super.onNext(baseBean);

                            mView.showVideoList(baseBean.getList().getList());
                        }


                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            // All three list loads share this tag, so the view cannot tell from
                            // the tag alone which section failed.
                            mView.handleException(collectListTag, e);
                        }
                    }));
        }

        public void loadImageList(int page,
                                  int limit,
                                  boolean showProgress) {

            // Type "3" is the image section; everything else matches loadVideoList.
            add(mModel.requestCollectList("3", page, limit)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(
                            mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> baseBean) {
                            super.onNext(baseBean);

                            mView.showImageList(baseBean.getList().getList());
                        }


                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            mView.handleException(collectListTag, e);
                        }
                    }));
        }

        public void loadAudioList(int page,
                                  int limit,
                                  boolean showProgress) {

            // Type "2" is the audio section; everything else matches loadVideoList.
            add(mModel.requestCollectList("2", page, limit)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<VideoListBean>>(
                            mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<VideoListBean> baseBean) {
                            super.onNext(baseBean);

                            mView.showAudioList(baseBean.getList().getList());
                        }


                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            mView.handleException(collectListTag, e);
                        }
                    }));
        }

        public void deleteCollects(List<String> ids) {

            // Unlike the list loads, this always passes the progress dialog. On success it calls
            // onDeleteSuccess, which reloads all three sections.
            add(mModel.requestDeleteCollects(ids)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(
                            mContext,
                            getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean baseBean) {
                            super.onNext(baseBean);

                            mView.onDeleteSuccess(baseBean);
                        }


                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            mView.handleException(deleteCollectTag, e);
                        }
                    }));
        }
    }

    /**
     * Implemented by CollectActivity; each show method receives one page for one section and
     * decides that section's visibility.
     */
    interface CollectView extends BaseView {

        void showVideoList(List<VideoListBean> list);

        void showImageList(List<VideoListBean> list);

        void showAudioList(List<VideoListBean> list);

        void onDeleteSuccess(SuccessBean successBean);
    }
}
