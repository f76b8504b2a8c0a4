/*
 * Groups the message feature's contract. Model builds the HTTP calls, and Presenter subscribes to
 * them and reports the results to a MsgView. Each subscription is passed to add. Failures go to
 * handleException together with GET_MSG_LIST_KEY or READ_MSG_KEY, so the view can tell which
 * request failed.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BaseMoreView;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.MsgBean;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface MsgContact {
    String MSG_PATH = "api2/message";
    String MSG_LIST_PATH = "api2/messagelist";
    String GET_MSG_LIST_KEY = "getMsgList";
    String READ_MSG_KEY = "readMsg";

    class Model implements BaseModel {

        /**
         * Sends a GET to MSG_LIST_PATH with read_type, page and limit as string parameters. The
         * nested generic reply type is given as a Gson TypeToken because a plain class literal
         * cannot carry the type argument.
         */
        public ApiCall<BaseObjectBean<MsgBean>> requestMsgList(String readType,
                                                               int page, int limit) {
            return HttpManager.get(MSG_LIST_PATH)
                    .params("read_type", readType)
                    .params("page", page + "")
                    .params("limit", limit + "")
                    .execute(new TypeToken<BaseObjectBean<MsgBean>>() {
                    }.getType());
        }

        /**
         * Sends a POST to MSG_PATH with the message id and parses the reply as SuccessBean.
         */
        public ApiCall<SuccessBean> requestReadMsg(String id) {
            return HttpManager.post(MSG_PATH)
                    .params("id", id)
                    .execute(SuccessBean.class);
        }
    }

    interface MsgView extends BaseMoreView {

        void onMsgListLoaded(BaseObjectBean<MsgBean> baseObjectBean);

        void onReadSuccess(SuccessBean result);
    }

    class Presenter extends BasePresenter<Model, MsgView> {
        /**
         * When showProgress is true a progress dialog is shown; otherwise null is passed. Both
         * onNext and onError call requestFinished before handing on the result or the error, so
         * the view's loading state ends whichever way the request goes.
         */
        public void loadMsgList(String readType, int page, int limit, boolean showProgress) {
            add(mModel.requestMsgList(readType, page, limit)
                    .subscribeWith(new AppProgressSubscriber<BaseObjectBean<MsgBean>>(mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(BaseObjectBean<MsgBean> result) {
                            super.onNext(result);
                            mView.requestFinished();
                            mView.onMsgListLoaded(result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.requestFinished();
                            mView.handleException(GET_MSG_LIST_KEY, e);
                        }
                    }));
        }

        /**
         * Unlike loadMsgList, this request never calls requestFinished; it only reports success or
         * a READ_MSG_KEY failure.
         */
        public void readMsg(String id, boolean showProgress) {
            add(mModel.requestReadMsg(id)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,
                            showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(SuccessBean result) {
                            super.onNext(result);
                            mView.onReadSuccess(result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(READ_MSG_KEY, e);
                        }
                    }));
        }
    }
}
