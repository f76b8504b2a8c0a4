/*
 * Network contract for the feedback form. Model posts the contact and content as form parameters.
 * Presenter runs the call with a progress dialog and reports success to onFeedbackSuccess, or
 * failure to handleException under helpFeedTag.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.login.SmsContact;

import unnamed.ApiCall;
import unnamed.ApiException;

interface HelpContact {

    String feedbackUrl = "feedback"; //意见反馈
    String helpFeedTag = "helpFeed";

    /**
     * Extends SmsContact.Model, so it carries that model's members alongside requestFeedback.
     */
    class Model extends SmsContact.Model {

        public ApiCall<SuccessBean> requestFeedback(String contact,
                                                    String content) {

            // contact_info takes the phone field's text and content takes the message field's
            // text, both already checked as non-empty by HelpActivity.
            return HttpManager
                    .post(feedbackUrl)
                    .params("contact_info", contact)
                    .params("content", content)
                    .execute(SuccessBean.class);
        }
    }

    class Presenter extends BasePresenter<Model, HelpView> {

        public void submitFeedback(String contact,
                                   String content) {

            add(mModel.requestFeedback(contact, content)
                    .subscribeWith(new AppProgressSubscriber<SuccessBean>(
                            mContext,
                            getProgressDialog()){
                        @Override
                        public void onNext(SuccessBean baseBean) {
                            super.onNext(baseBean);

                            mView.onFeedbackSuccess(baseBean);
                        }


                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);

                            mView.handleException(helpFeedTag, e);
                        }
                    }));
        }
    }

    interface HelpView extends BaseView {

        void onFeedbackSuccess(SuccessBean successBean);
    }
}
