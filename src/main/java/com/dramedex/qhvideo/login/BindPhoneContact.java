/*
 * Holds the bind-phone path and the view, model and presenter used to bind a phone number to a
 * third-party account. The model extends the SMS model and adds a POST to "bindPhone". The
 * presenter extends the common SMS presenter, so one instance can both send codes and bind.
 * bindPhone subscribes the model call with a progress subscriber, passes a successful SuccessBean
 * to onBindSuccess, and reports errors under thirdBindPhoneKey.
 */
package com.dramedex.qhvideo.login;

import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiException;
import unnamed.ApiCall;
import unnamed.PostRequest;

interface BindPhoneContact {

    String bindPhonePath = "bindPhone";

    String thirdBindPhoneKey = "thirdBindPhone";

    interface BindPhoneView extends SmsContact.SmsView {

        void onBindSuccess(SuccessBean bean);
    }

    class Model extends SmsContact.Model {

        /**
         * Each argument becomes one form parameter: phone as mobile, smsCode as code, thirdType as
         * type, thirdUid as udid, nickName as nickname and avatar as headimgurl.
         */
        public ApiCall<SuccessBean> requestBindPhone(String phone, String smsCode, String thirdType, String thirdUid,
                                                String nickName, String avatar) {
            PostRequest request = HttpManager.post(bindPhonePath)
                    .params("mobile", phone)
                    .params("code", smsCode)
                    .params("type", thirdType)
                    .params("udid", thirdUid)
                    .params("nickname", nickName)
                    .params("headimgurl", avatar);
            return request.execute(SuccessBean.class);
        }
    }

    class Presenter extends SmsContact.CommonPresenter<Model, BindPhoneView> {


        public void bindPhone(String phone, String smsCode, String thirdType, String thirdUid,
                              String nickName, String avatar) {
            add(mModel.requestBindPhone(phone, smsCode, thirdType, thirdUid, nickName, avatar)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean bean) {
                            super.onNext(bean);
                            mView.onBindSuccess(bean);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            // The key lets the view tell a bind failure apart from the other
                            // request errors it handles.
                            mView.handleException(thirdBindPhoneKey, e);
                        }
                    }));
        }
    }
}
