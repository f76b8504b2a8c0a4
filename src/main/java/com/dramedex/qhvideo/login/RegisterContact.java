/*
 * Defines the registration contract. Model posts the new account to the "register" endpoint,
 * RegisterView adds the success callback, and Presenter subscribes and routes the result. Model
 * and Presenter extend the SmsContact types, so the same presenter also sends the SMS code the
 * form needs.
 */
package com.dramedex.qhvideo.login;

import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

interface RegisterContact {
    String REGISTER_TAG = "register";

    String REGISTER_ENDPOINT = "register";

    public static class Model extends SmsContact.Model {

        /**
         * The single password is sent both as "password" and as "password1", so any confirmation
         * match has to be checked by the caller before this call.
         */
        public ApiCall<SuccessBean> requestRegister(String mobile, String password, String code, String userName) {
            return HttpManager.post(REGISTER_ENDPOINT)
                    .params("mobile", mobile)
                    .params("code", code)
                    .params("username", userName)
                    .params("password", password)
                    .params("password1", password)
                    .execute(SuccessBean.class);

        }
    }

    public static interface RegisterView extends SmsContact.SmsView {
        void onRegisterSuccess(SuccessBean data);
    }

    public static class Presenter extends SmsContact.CommonPresenter<RegisterContact.Model, RegisterContact.RegisterView> {
        /**
         * On success the view gets onRegisterSuccess; on failure handleException gets
         * REGISTER_TAG.
         */
        public void registerAccount(String mobile, String pwd, String smsCode, String userName) {
            add(mModel.requestRegister(mobile, pwd, smsCode, userName)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean model) {
                            super.onNext(model);
                            mView.onRegisterSuccess(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(REGISTER_TAG, e);
                        }
                    }));
        }
    }
}
