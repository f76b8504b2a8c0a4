/*
 * Drives the registration screen. A phone number gets an SMS code through the presenter's
 * sendSmsCode. The register button then validates every field locally and calls registerAccount
 * only when all checks pass. The presenter answers through onSmsSent, which starts a countdown
 * that locks the code button, and onRegisterSuccess, which closes the screen. Click handlers are
 * bound through RxClickBinder into mRxManager, and the countdown subscription is added to the same
 * mRxManager.
 */
package com.dramedex.qhvideo.login;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.RegexUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.SpanUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.compoment.widget.textview.UISpanTouchFixTextView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.start.WebActivity;

import unnamed.RxClickBinder;

public class RegActivity extends BaseActivity<RegisterContact.Presenter> implements RegisterContact.RegisterView {

    @BindView(R.id.et_reg_phone)
    UIEditText etRegPhone;
    @BindView(R.id.et_reg_code)
    UIEditText etRegCode;
    @BindView(R.id.btn_reg_code)
    TextView btnRegCode;
    @BindView(R.id.et_reg_name)
    UIEditText etRegName;
    @BindView(R.id.et_reg_pwd)
    UIEditText etRegPwd;
    @BindView(R.id.et_reg_pwd1)
    UIEditText etRegPwd1;
    @BindView(R.id.iv_reg_agr)
    ImageView ivRegAgr;
    @BindView(R.id.tv_reg_agr)
    UISpanTouchFixTextView tvRegAgr;
    @BindView(R.id.btn_reg)
    UIRoundButton btnReg;
    @BindView(R.id.tv_reg_login)
    TextView tvRegLogin;

    @Override
    public int getLayout() {
        return R.layout.activity_reg;
    }

    @Override
    protected void init() {
        super.init();
        // Alpha 0 makes the top bar fully transparent over this layout.
        mTopBarLayout.setBackgroundAlpha(0);

        // Span clicks are enabled so the two agreement spans in the text set below respond to
        // taps.
        tvRegAgr.enableSpanClick();
        // Each setForegroundColor and setClickSpan applies to the piece appended just before it,
        // so only the two bracketed agreement titles turn blue and clickable, not the surrounding
        // words.
        tvRegAgr.setText(SpanUtils.from("我已阅读并同意")
                .append("《用户协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens WebActivity with EXTRA_TITLE and EXTRA_URL extras naming the
                        // agreement page.
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TITLE", "用户协议");
                        bundle.putString("EXTRA_URL", "http://docs.example/common/xieyi_qh.html");
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }

                })
                .append("和")
                .append("《隐私协议》").setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TITLE", "隐私协议");
                        bundle.putString("EXTRA_URL", "http://docs.example/common/yinsi_qh.html");
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }
                }).create());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The image's selected state works as the agreement checkbox; each tap flips it, and the
        // register check further down reads it.
        ivRegAgr.setOnClickListener(v -> ivRegAgr.setSelected(!ivRegAgr.isSelected()));
        RxClickBinder.bind(mRxManager, btnRegCode, unit -> {
            // The phone number is checked before any request, so an invalid number never reaches
            // sendSmsCode.
            if (!RegexUtils.isMobile(etRegPhone.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            presenter.sendSmsCode(etRegPhone.getText().toString(), SmsContact.SMS_TYPE_1);
        });
        // Checks run in order, and the first failure shows its toast and returns, so the user sees
        // one message at a time.
        RxClickBinder.bind(mRxManager, btnReg, unit -> {
            if (!RegexUtils.isMobile(etRegPhone.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            // The code must be at least 6 characters, with no upper limit: "12345" is rejected and
            // "123456" passes.
            if (StringUtils.isEmpty(etRegCode.getText().toString()) || etRegCode.getText().toString().length() < 6) {
                ToastUtils.showShort("请输入正确的验证码");
                return;
            }
            if (StringUtils.isEmpty(etRegName.getText().toString())) {
                ToastUtils.showShort("请输入用户名");
                return;
            }
            if (StringUtils.isEmpty(etRegPwd.getText().toString())) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // Requires 6 to 16 letters or digits and rejects a password made only of digits or
            // only of letters: "123456" and "abcdef" fail, "abc123" passes, "abc12" fails on
            // length.
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", etRegPwd.getText().toString())) {
                ToastUtils.showShort("请输入6-16位字母数字组合密码");
                return;
            }
            if (StringUtils.isEmpty(etRegPwd1.getText().toString())) {
                ToastUtils.showShort("请输入确认密码");
                return;
            }
            // Only the match is checked here; the confirmation value itself is not sent, because
            // the model sends the first password twice.
            if (!etRegPwd1.getText().toString().equals(etRegPwd.getText().toString())) {
                ToastUtils.showShort("两次密码输入不一致，请重新输入");
                return;
            }
            if(!ivRegAgr.isSelected()) {
                ToastUtils.showShort("请同意示例用户服务协议");
                return;
            }
            // Argument order is phone, password, code, name, matching registerAccount(mobile, pwd,
            // smsCode, userName).
            presenter.registerAccount(etRegPhone.getText().toString(), etRegPwd.getText().toString(), etRegCode.getText().toString(), etRegName.getText().toString());
        });
        RxClickBinder.bind(mRxManager, tvRegLogin, unit -> finish());
    }

    @Override
    public void onRegisterSuccess(SuccessBean data) {
        ToastUtils.showShort("注册成功");
        finish();
    }

    @Override
    public void onSmsSent(SuccessBean data) {
        mRxManager.add(RxClickBinder.countdown(60L)
                .doOnSubscribe(disposable -> btnRegCode.setEnabled(false))
                .subscribe(aLong -> btnRegCode.setText(aLong + "s"),
                        throwable -> resetCodeButton(),
                        () -> resetCodeButton()));
    }

    /**
     * Restores the button's original label and lets the user request a new code.
     */
    private void resetCodeButton() {
        btnRegCode.setEnabled(true);
        btnRegCode.setText("获取验证码");
    }
}
