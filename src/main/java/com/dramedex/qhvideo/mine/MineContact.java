/*
 * Contract for the user profile: a Model that fetches the current user and posts profile edits,
 * and a Presenter that runs these calls, forwards results to MineView and reports failures under
 * an action key. Both replies are parsed only as a SuccessBean.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface MineContact {

    interface MineView extends BaseView {
        void onUserInfoLoaded(SuccessBean result);

        void onUpdateResult(SuccessBean result);
    }

    class Model implements BaseModel {
        /**
         * A GET with no parameters.
         */
        public ApiCall<SuccessBean> requestUserInfo() {
            return HttpManager.get(USER_PATH)
                    .execute(SuccessBean.class);
        }

        /**
         * All six values are sent as form params; address goes out under the name district.
         */
        public ApiCall<SuccessBean> requestUpdateUserInfo(String nickName, String age, String sex, String
                industry, String address, String email) {
            return HttpManager.post(UPDATE_PATH)
                    .params("nickname", nickName)
                    .params("age", age)
                    .params("sex", sex)
                    .params("industry", industry)
                    .params("district", address)
                    .params("email", email)
                    .execute(SuccessBean.class);
        }
    }

    class Presenter extends BasePresenter<Model, MineView> {
        public void loadUserInfo(boolean showProgress) {
            add(mModel.requestUserInfo()
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(SuccessBean result) {
                            super.onNext(result);
                            mView.onUserInfoLoaded(result);
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            // Load and update failures are reported under different action keys.
                            mView.handleException(GET_USER_INFO_ACTION, ae);
                        }
                    }));
        }

        public void updateUserInfo(String nickName, String age, String sex, String industry, String address, String
                email) {
            add(mModel.requestUpdateUserInfo(nickName, age, sex, industry, address, email)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, getProgressDialog()) {
                        @Override
                        public void onNext(SuccessBean result) {
                            super.onNext(result);
                            mView.onUpdateResult(result);
                        }

                        @Override
                        public void onError(ApiException ae) {
                            super.onError(ae);
                            mView.handleException(UPDATE_USER_INFO_ACTION, ae);
                        }
                    }));
        }
    }

    /**
     * Fetch and update use the same path and differ only by GET versus POST.
     */
    String USER_PATH = "user";
    String GET_USER_INFO_ACTION = "getUserInfo";
    String UPDATE_PATH = "user";
    String UPDATE_USER_INFO_ACTION = "udpUserInfo";
}
