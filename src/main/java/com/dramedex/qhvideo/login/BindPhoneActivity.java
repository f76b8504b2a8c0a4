/*
 * Links a phone number to a third-party login. The third-party identity arrives as intent extras,
 * which are read before the content view is set and passed through unchanged when binding. Taps on
 * the code button and the bind button are checked locally before the presenter is called. The
 * presenter calls onSmsSent to start a countdown on the code button, and onBindSuccess to store
 * the returned token and close both this screen and LoginActivity. Click subscriptions and the
 * countdown are all added to mRxManager.
 */
package com.dramedex.qhvideo.login;

import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.RegexUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.RxClickBinder;

public class BindPhoneActivity extends BaseActivity<BindPhoneContact.Presenter> implements
        BindPhoneContact.BindPhoneView {


    @BindView(R.id.et_bphone_phone)
    UIEditText etBindPhone;

    @BindView(R.id.et_bphone_code)
    UIEditText etBindCode;

    @BindView(R.id.btn_bphone_code)
    TextView btnBindCode;

    @BindView(R.id.btn_bphone)
    UIRoundButton btnBind;

    private String thirdType;
    private String thirdUid;
    private String thirdNickName;
    private String thirdAvatar;

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        // A missing extra leaves its field null, and the null is forwarded as-is in the bind
        // request.
        thirdType = getIntent().getStringExtra("thirdType");
        thirdUid = getIntent().getStringExtra("thirdUid");
        thirdNickName = getIntent().getStringExtra("thirdNickName");
        thirdAvatar = getIntent().getStringExtra("thirdAvatar");
    }

    @Override
    protected void init() {
        super.init();

        mTopBarLayout.setBackgroundAlpha(0);
    }


    /**
     * Re-enables the code button and restores its label, so a new code can be requested once a
     * countdown has ended or failed.
     */
    private void resetCodeButton() {
        btnBindCode.setEnabled(true);
        btnBindCode.setText("获取验证码");
    }

    @Override
    protected void initListener() {
        super.initListener();

        //获取验证码
        RxClickBinder.bind(mRxManager, btnBindCode, o -> {
            // Only the phone format is checked before the code is requested. The second argument
            // is "1", where the logoff screen sends "4".
            if (!RegexUtils.isMobile(etBindPhone.getText().toString()))
                ToastUtils.showShort("请输入正确的手机号码");
            else
                presenter.sendSmsCode(etBindPhone.getText().toString(), "1");
        });

        //绑定手机号
        RxClickBinder.bind(mRxManager, btnBind, o -> {
            if (!RegexUtils.isMobile(etBindPhone.getText().toString()))
                ToastUtils.showShort("请输入正确的手机号");
            else if (StringUtils.isEmpty(etBindCode.getText().toString())
                    || etBindCode.getText().toString().length() < 6)
                ToastUtils.showShort("请输入正确的验证码");
            else
                presenter.bindPhone(etBindPhone.getText().toString(),
                        etBindCode.getText().toString(), thirdType, thirdUid, thirdNickName, thirdAvatar);
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onSmsSent(SuccessBean successBean) {
        // The button is disabled when the countdown subscribes, and each emitted value is shown
        // with an "s" suffix. Both the error path and the completion path call resetCodeButton, so
        // the button is re-enabled however the stream ends.
        mRxManager.add(RxClickBinder.countdown(60L).doOnSubscribe(disposable -> btnBindCode.setEnabled(false))
                .subscribe(aLong -> btnBindCode.setText(aLong + "s"),
                        e -> resetCodeButton(), () -> resetCodeButton()));
    }

    public void onLoginSuccess(SuccessBean bean) {
        LoginHelper.handleLogin(this, bean);
    }

    @Override
    public void onBindSuccess(SuccessBean bean) {
        ToastUtils.showShort("绑定成功");
        // The token from the response is set on the shared local user bean and saved before this
        // screen and the login screen are closed.
        UserLocalBean.getInstance().setToken(bean.getToken()).save();
        finish();
        ActivityUtils.finishActivity(LoginActivity.class);
    }
}
