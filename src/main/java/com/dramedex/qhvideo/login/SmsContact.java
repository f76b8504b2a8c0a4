/*
 * Provides the shared SMS-code pieces that the login and registration contracts build on. Model
 * posts a mobile number to the "identify" endpoint, and SmsView adds the onSmsSent callback.
 * CommonPresenter's sendSmsCode subscribes to that request, then calls onSmsSent on success or
 * handleException with SEND_SMS_TAG on failure.
 */
package com.dramedex.qhvideo.login;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface SmsContact {
    String IDENTIFY_ENDPOINT = "identify";
    String SEND_SMS_TAG = "sendSms";
    String SMS_TYPE_1 = "1";
    String SMS_TYPE_2 = "2";
    String SMS_TYPE_3 = "3";

    public static class Model implements BaseModel {

        public ApiCall<SuccessBean> requestIdentify(String mobile, String tag) {
            return HttpManager.post(IDENTIFY_ENDPOINT)
                    .params("mobile", mobile)
                    .execute(SuccessBean.class);
        }
    }

    public static interface SmsView extends BaseView {
        void onSmsSent(SuccessBean data);
    }

    /**
     * The bounds let sendSmsCode call requestIdentify and onSmsSent on any subclass's model and
     * view, such as the login and register ones.
     */
    public static class CommonPresenter<M extends SmsContact.Model, V extends SmsContact.SmsView> extends BasePresenter<M, V> {
        public void sendSmsCode(String mobile, String tag) {
            add(mModel.requestIdentify(mobile, tag)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean model) {
                            super.onNext(model);
                            mView.onSmsSent(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            // The fixed tag marks the error as coming from the code request rather
                            // than from the subclass's own request.
                            mView.handleException(SEND_SMS_TAG, e);
                        }
                    }));
        }
    }
}
