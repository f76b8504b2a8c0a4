/*
 * Holds the logoff path and the view, model and presenter used to delete an account. The model
 * adds a POST to "logoff" on top of the SMS model, sending the phone as mobile and the SMS code as
 * code. The presenter is built on the common SMS presenter. logOff subscribes the model call with
 * a progress subscriber, passes a success to onLogOffSuccess, and reports errors under logOffKey.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.login.SmsContact;

import unnamed.ApiException;
import unnamed.ApiCall;
import unnamed.PostRequest;

public interface LogoffContact {

    String logoffPath = "logoff";

    String logOffKey = "logOff";

    interface LogoffView extends SmsContact.SmsView {

        void onLogOffSuccess(SuccessBean bean);
    }

    class Model extends SmsContact.Model {

        public ApiCall<SuccessBean> requestLogOff(String phone, String smsCode) {
            PostRequest request = HttpManager.post(logoffPath)
                    .params("mobile", phone)
                    .params("code", smsCode);
            return request.execute(SuccessBean.class);
        }
    }

    class Presenter extends SmsContact.CommonPresenter<Model, LogoffView> {


        public void logOff(String phone, String smsCode) {
            add(mModel.requestLogOff(phone, smsCode)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean bean) {
                            super.onNext(bean);
                            // The base subscriber handles the value first, and only then does the
                            // view run its local logout and navigation.
                            mView.onLogOffSuccess(bean);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(logOffKey, e);
                        }
                    }));
        }
    }
}
