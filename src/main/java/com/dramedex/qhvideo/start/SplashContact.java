/*
 * Groups the splash screen's model, view contract and presenter. loadSplash asks the model for a
 * GET on the launch screen path, typed as SuccessBean, and subscribes with a progress subscriber.
 * That subscriber hands a result to showSplash, or hands an error, tagged with SPLASH_KEY, to
 * handleException. The subscription is passed to add, and a progress dialog is supplied only when
 * showProgress is true; SplashActivity passes false.
 */
package com.dramedex.qhvideo.start;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.ApiCall;
import unnamed.ApiException;

public interface SplashContact {

    String SPLASH_KEY = "getSplash";
    String LAUNCH_SCREEN_PATH = "api2/launchScreen";

    class Model implements BaseModel {
        public ApiCall<SuccessBean> requestSplash() {
            return HttpManager.get(LAUNCH_SCREEN_PATH)
                    .execute(SuccessBean.class);
        }
    }

    interface SplashView extends BaseView {
        void showSplash(SuccessBean info);
    }

    class Presenter extends BasePresenter<Model, SplashView> {
        public void loadSplash(boolean showProgress) {
            add(mModel.requestSplash()
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext, showProgress ? getProgressDialog() : null) {
                        @Override
                        public void onNext(SuccessBean info) {
                            // super runs first, so the base subscriber's own handling happens
                            // before the view is updated.
                            super.onNext(info);
                            mView.showSplash(info);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            mView.handleException(SPLASH_KEY, e);
                        }
                    }));
        }
    }
}
