/*
 * Defines the login contract. Model builds the login POST requests, LoginView receives the
 * results, and LoginPresenter connects the two. Password login and SMS login both post to the
 * "login" endpoint and differ only by login_type, "1" or "2". Third-party login posts to
 * "loginThird". Each presenter method subscribes with a progress subscriber and then calls exactly
 * one view method: the matching success callback, or handleException with a tag naming the
 * request. Model and presenter extend the SmsContact types, so sendSmsCode is also available on a
 * login screen.
 */
package com.dramedex.qhvideo.login;

import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.JsonObject;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

interface LoginContact {
    String LOGIN_TAG = "Login";
    String LOGIN_ENDPOINT = "login";
    /**
     * Used here only as the error tag for password-login failures, never as a request path.
     */
    String LOGIN_PWD_ENDPOINT = "loginPwd";
    String LOGIN_SMS_ENDPOINT = "login";
    /**
     * Error tag passed to handleException when SMS login fails.
     */
    String LOGIN_SMS_KEY = "loginSms";
    String LOGIN_THIRD_ENDPOINT = "loginThird";

    public static class Model extends SmsContact.Model {
        /**
         * Password login: login_type "1" tells the shared "login" endpoint to read username and
         * password.
         */
        public ApiCall<SuccessBean> requestPasswordLogin(String userName, String password) {
            return HttpManager.post(LOGIN_ENDPOINT)
                    .params("username", userName)
                    .params("password", password)
                    .params("login_type", "1")
                    .execute(SuccessBean.class);
        }

        /**
         * SMS login: the same endpoint with login_type "2" reads mobile and the received code
         * instead.
         */
        public ApiCall<SuccessBean> requestSmsLogin(String phoneNum, String smsCode) {
            return HttpManager.post(LOGIN_ENDPOINT)
                    .params("mobile", phoneNum)
                    .params("code", smsCode)
                    .params("login_type", "2")
                    .execute(SuccessBean.class);
        }

        /**
         * The type argument goes out as login_type itself, so it must not be "1" or "2", which
         * already mean password and SMS login on the same parameter.
         */
        public ApiCall<SuccessBean> requestThirdLogin(String type, String key) {

            // Built but not sent; the request goes out as form params
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", type);
            jsonObject.addProperty("code", key);

            // The provider type and key go out as form params on their own endpoint.
            return HttpManager.post(LOGIN_THIRD_ENDPOINT)
                    .params("login_type", type)
                    .params("key", key)
                    .execute(SuccessBean.class);
        }
    }

    public static interface LoginView extends SmsContact.SmsView {
        void onLoginPwdSuccess(SuccessBean data);

        void onLoginSmsSuccess(SuccessBean data);

        void onLoginThirdSuccess(SuccessBean data);
    }

    /**
     * Gets sendSmsCode, mModel, mView and the progress dialog from SmsContact.CommonPresenter, so
     * one presenter can both request a code and log in with it.
     */
    public static class LoginPresenter extends SmsContact.CommonPresenter<LoginContact.Model, LoginContact.LoginView> {

        /**
         * The mobile argument is sent as the "username" param, so an account name typed here works
         * the same way.
         */
        public void loginByPassword(String mobile, String password) {
            add(mModel.requestPasswordLogin(mobile, password)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean model) {
                            // super runs before the view callback, so the subscriber's own
                            // handling finishes before the screen reacts.
                            super.onNext(model);
                            mView.onLoginPwdSuccess(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            // The tag lets a view that shares one handleException tell a password
                            // failure from an SMS or third-party one.
                            mView.handleException(LOGIN_PWD_ENDPOINT, e);
                        }
                    }));
        }

        public void loginBySms(String mobile, String sms) {
            add(mModel.requestSmsLogin(mobile, sms)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean model) {
                            super.onNext(model);
                            mView.onLoginSmsSuccess(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(LOGIN_SMS_KEY, e);
                        }
                    }));
        }

        public void loginByThird(String type, String token) {
            add(mModel.requestThirdLogin(type, token)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean model) {
                            super.onNext(model);
                            mView.onLoginThirdSuccess(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(LOGIN_THIRD_ENDPOINT, e);
                        }
                    }));
        }
    }
}
