/*
 * Help and feedback screen. Three rows open fixed help pages in WebActivity, passing a title and
 * an address as EXTRA_TITLE and EXTRA_URL. A form sends a contact and a message through the
 * presenter. Both fields must be non-empty before submitFeedback runs. The screen closes only
 * after the presenter reports success.
 */
package com.dramedex.qhvideo.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.start.WebActivity;

import unnamed.RxClickBinder;

public class HelpActivity extends BaseActivity<HelpContact.Presenter> implements HelpContact.HelpView {

    @BindView(R.id.tv_help_user)
    UITextView tvHelpUser;
    @BindView(R.id.tv_help_vip)
    UITextView tvHelpVip;
    @BindView(R.id.tv_help_weal)
    UITextView tvHelpWeal;
    @BindView(R.id.et_help_feed_phone)
    EditText etHelpFeedPhone;
    @BindView(R.id.et_help_feed_con)
    EditText etHelpFeedCon;
    @BindView(R.id.btn_help_feed)
    UIRoundButton btnHelpFeed;

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected String getTopTitle() {
        return "帮助与反馈";
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The three help rows differ only in the title and page address they put in the bundle.
        RxClickBinder.bind(mRxManager, tvHelpUser, aVoid -> {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TITLE", "如何成为认证用户？");
            bundle.putString("EXTRA_URL", "http://help.example/common/auth.html");
            ActivityUtils.startActivity(bundle, WebActivity.class);
        });


        RxClickBinder.bind(mRxManager, tvHelpVip, aVoid -> {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TITLE", "如何成为VIP会员？");
            bundle.putString("EXTRA_URL", "http://help.example/common/vip.html");
            ActivityUtils.startActivity(bundle, WebActivity.class);
        });

        RxClickBinder.bind(mRxManager, tvHelpWeal, aVoid -> {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TITLE", "VIP会员享有哪些专属福利？");
            bundle.putString("EXTRA_URL", "http://help.example/common/vip_welfare.html");
            ActivityUtils.startActivity(bundle, WebActivity.class);
        });


        RxClickBinder.bind(mRxManager, btnHelpFeed, aVoid -> {
            // Checks the phone field, then the content field, and stops at the first empty one, so
            // only one hint toast appears.
            if (StringUtils.isEmpty(etHelpFeedPhone.getText().toString())) {

                ToastUtils.showShort(ResourceUtils.getString(R.string.hint_feed_phone));
                return;
            }

            if (StringUtils.isEmpty(etHelpFeedCon.getText().toString())) {

                ToastUtils.showShort(ResourceUtils.getString(R.string.hint_feed_con));
                return;
            }

            // The text is read again here, so the request carries exactly the values that just
            // passed both checks.
            presenter.submitFeedback(etHelpFeedPhone.getText().toString(), etHelpFeedCon.getText().toString());
        });
    }

    @Override
    public void onFeedbackSuccess(SuccessBean successBean) {

        // finish runs only on server success. On failure, the presenter calls handleException and
        // the typed text stays in place for another try.
        ToastUtils.showShort("反馈成功");
        finish();
    }
}
