/*
 * Groups the password-reset contract: FindPwdView adds a success callback to the SMS view, Model
 * posts the reset request, and Presenter runs it and routes the result to the view. Sending the
 * SMS code comes from the SmsContact base classes, which is why FindPwdActivity can call
 * sendSmsCode on this presenter.
 */
package com.dramedex.qhvideo.login;

import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

/**
 * 找回密码
 *
 */
public interface FindPwdContact {

    String PATH_FIND_PASSWORD = "findpassword";// 重置密码
    String TAG_FIND_PWD = "findPwd";

    interface FindPwdView extends SmsContact.SmsView {
        void onFindPwdSuccess(SuccessBean successBean);
    }

    class Model extends SmsContact.Model {

        /**
         * 重置密码
         *
         * @param mobile   手机号码
         * @param code     验证码
         * @param password 密码
         * @return ApiCall<SuccessBean>
         */
        public ApiCall<SuccessBean> requestFindPassword(String mobile, String code, String password) {
            // The single password is sent under both "password" and "password1", because the
            // screen has already checked that the two entries match.
            return HttpManager.post(PATH_FIND_PASSWORD)
                    .params("mobile", mobile)
                    .params("code", code)
                    .params("password", password)
                    .params("password1", password)
                    .execute(SuccessBean.class);
        }
    }

    class Presenter extends SmsContact.CommonPresenter<Model, FindPwdView> {

        public void resetPassword(String mobile, String code, String password) {
            // Both callbacks call super first, so the progress subscriber's own handling runs
            // before the view hears of success or of an error tagged TAG_FIND_PWD.
            add(mModel.requestFindPassword(mobile, code, password).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, getProgressDialog()) {
                @Override
                public void onNext(SuccessBean bean) {
                    super.onNext(bean);
                    mView.onFindPwdSuccess(bean);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(TAG_FIND_PWD, e);
                }
            }));
        }
    }

}
