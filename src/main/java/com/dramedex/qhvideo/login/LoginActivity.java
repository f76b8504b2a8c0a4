/*
 * Drives a login screen with two modes, SMS code and password, switched by two tab labels that
 * restyle themselves and swap which input fields are visible. The login button picks the mode from
 * whether the user-name field is visible. It validates that mode's fields plus the agreement
 * toggle, then calls the matching presenter method. On either login success the returned token is
 * saved to UserLocalBean and the screen closes. The code button requests an SMS and, once the
 * presenter reports it sent, runs a countdown that keeps the button disabled.
 */
package com.dramedex.qhvideo.login;

import android.graphics.Typeface;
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
import com.app.commonutil.SizeUtils;
import com.app.commonutil.SpanUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.commonutil.TextViewUtils;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.compoment.widget.textview.UISpanTouchFixTextView;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.start.WebActivity;

import unnamed.RxClickBinder;

public class LoginActivity extends BaseActivity<LoginContact.LoginPresenter> implements LoginContact.LoginView {

    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.et_login_phone)
    UIEditText etLoginPhone;
    @BindView(R.id.et_login_code)
    UIEditText etLoginCode;
    @BindView(R.id.btn_login_code)
    TextView btnLoginCode;
    @BindView(R.id.et_login_name)
    UIEditText etLoginName;
    @BindView(R.id.et_login_pwd)
    UIEditText etLoginPwd;
    @BindView(R.id.iv_login_agr)
    ImageView ivLoginAgr;
    @BindView(R.id.tv_login_agr)
    UISpanTouchFixTextView tvLoginAgr;
    @BindView(R.id.btn_login)
    UIRoundButton btnLogin;
    @BindView(R.id.tv_login_find)
    TextView tvLoginFind;
    @BindView(R.id.tv_login_reg)
    TextView tvLoginReg;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_login_sina)
    ImageView ivLoginSina;

    /**
     * Read once from the "isSwitchToMine" intent extra before the layout is set, and false when
     * the extra is missing.
     */
    private boolean switchToMine;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        switchToMine = getIntent().getBooleanExtra("isSwitchToMine", false);
    }

    @Override
    protected void init() {
        super.init();
        //页面顶部透明
        mTopBarLayout.setBackgroundAlpha(0);
        tvLoginAgr.enableSpanClick();
        // The agreement text is built from plain runs plus two blue clickable spans; each span
        // opens WebActivity with a title and page address passed as EXTRA_TITLE and EXTRA_URL.
        tvLoginAgr.setText(SpanUtils
                .from("我已阅读并同意")
                .append("《用户协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TITLE", "用户协议");
                        bundle.putString("EXTRA_URL", "http://api.videoapp.example/common/xieyi_qh.html");
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }
                })
                .append("和")
                .append("《隐私协议》")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TITLE", "隐私协议");
                        bundle.putString("EXTRA_URL", "http://api.videoapp.example/common/yinsi_qh.html");
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }
                })
                .create());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicking the tab that is already selected does nothing, because the selected flag guards
        // the restyle. Otherwise the clicked tab turns black, bold and larger and gets the
        // shape_login_bottom underline, while the other turns gray and normal and loses its
        // drawable.
        RxClickBinder.bind(mRxManager, tvLoginPhone, o -> {
            //切换验证码登录
            //设置UI显示
            if (!tvLoginPhone.isSelected()) {
                tvLoginPwd.setTextColor(ResourceUtils.getColor(R.color.color_font_gray));
                // setTextSize here takes sp, so the pixel dimension is converted with px2sp first.
                tvLoginPwd.setTextSize(SizeUtils.px2sp(ResourceUtils.getDimension(R.dimen.sp_16)));
                TextViewUtils.setCompoundDrawable(tvLoginPwd, null, 3);
                tvLoginPwd.setTypeface(Typeface.DEFAULT);
                tvLoginPhone.setTextColor(ResourceUtils.getColor(R.color.color_font_black));
                tvLoginPhone.setTextSize(SizeUtils.px2sp(ResourceUtils.getDimension(R.dimen.sp_18)));
                tvLoginPhone.setTypeface(Typeface.DEFAULT_BOLD);
                TextViewUtils.setCompoundDrawable(tvLoginPhone, ResourceUtils.getDrawable(R.drawable.shape_login_bottom), 3);
                tvLoginPhone.setSelected(true);
                tvLoginPwd.setSelected(false);
                // Code mode hides the user name, password and find-password link and shows the
                // code field and button; neither tab changes the phone field's visibility.
                etLoginName.setVisibility(View.GONE);
                etLoginPwd.setVisibility(View.GONE);
                tvLoginFind.setVisibility(View.GONE);
                etLoginCode.setVisibility(View.VISIBLE);
                btnLoginCode.setVisibility(View.VISIBLE);
            }
        });
        RxClickBinder.bind(mRxManager, tvLoginPwd, o -> {
            //切换密码登录
            if (!tvLoginPwd.isSelected()) {
                tvLoginPhone.setTextColor(ResourceUtils.getColor(R.color.color_font_gray));
                tvLoginPhone.setTextSize(SizeUtils.px2sp(ResourceUtils.getDimension(R.dimen.sp_16)));
                TextViewUtils.setCompoundDrawable(tvLoginPhone, null, 3);
                tvLoginPhone.setTypeface(Typeface.DEFAULT);
                tvLoginPwd.setTextColor(ResourceUtils.getColor(R.color.color_font_black));
                tvLoginPwd.setTextSize(SizeUtils.px2sp(ResourceUtils.getDimension(R.dimen.sp_18)));
                tvLoginPwd.setTypeface(Typeface.DEFAULT_BOLD);
                TextViewUtils.setCompoundDrawable(tvLoginPwd, ResourceUtils.getDrawable(R.drawable.shape_login_bottom), 3);
                tvLoginPwd.setSelected(true);
                tvLoginPhone.setSelected(false);
                // Password mode is the reverse; etLoginName becoming visible is what sends the
                // login button into its password branch.
                etLoginPwd.setVisibility(View.VISIBLE);
                etLoginName.setVisibility(View.VISIBLE);
                tvLoginFind.setVisibility(View.VISIBLE);
                etLoginCode.setVisibility(View.GONE);
                btnLoginCode.setVisibility(View.GONE);
            }
        });
        // A plain listener flips the selected state on each tap; that state is the only record of
        // whether the user accepted the agreements.
        ivLoginAgr.setOnClickListener(v -> {
            ivLoginAgr.setSelected(!ivLoginAgr.isSelected());
        });
        // Sends only when the phone passes RegexUtils.isMobile; the second argument differs from
        // the "1" the password-reset screen passes.
        RxClickBinder.bind(mRxManager, btnLoginCode, o -> {
            //获取验证码
            if (!RegexUtils.isMobile(etLoginPhone.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            //申请发送验证码
            presenter.sendSmsCode(etLoginPhone.getText().toString(), "2");
        });
        RxClickBinder.bind(mRxManager, btnLogin, o -> {
            //登录功能
            if (etLoginName.getVisibility() == View.VISIBLE) {
                //密码登录
                //1.校验
                if (StringUtils.isEmpty(etLoginName.getText().toString())) {
                    ToastUtils.showShort("请输入用户名");
                    return;
                }
                if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", etLoginPwd.getText().toString())) {
                    ToastUtils.showShort("请输入6-16位字母数字组合密码");
                    return;
                }
                // The agreement check comes last in each branch, so field errors are shown before
                // the agreement prompt.
                if (!ivLoginAgr.isSelected()) {
                    ToastUtils.showShort("请同意用户协议和隐私协议");
                    return;
                }
                //2.登录
                presenter.loginByPassword(etLoginName.getText().toString(), etLoginPwd.getText().toString());
            } else {
                //验证码登录
                //1.校验
                if (!RegexUtils.isMobile(etLoginPhone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // As on the reset screen, the code must be at least six characters: "12345" is
                // rejected, "123456" passes.
                if (StringUtils.isEmpty(etLoginCode.getText().toString())
                        || etLoginCode.getText().toString().length() < 6) {
                    ToastUtils.showShort("请输入正确的验证码");
                    return;
                }
                if (!ivLoginAgr.isSelected()) {
                    ToastUtils.showShort("请同意用户协议和隐私协议");
                    return;
                }
                //2.登录
                presenter.loginBySms(etLoginPhone.getText().toString(), etLoginCode.getText().toString());
            }
        });
        RxClickBinder.bind(mRxManager, tvLoginReg, o -> {
            //注册
            ActivityUtils.startActivity(RegActivity.class);
        });
        RxClickBinder.bind(mRxManager, tvLoginFind, o -> {
            //找回密码
            ActivityUtils.startActivity(FindPwdActivity.class);
        });
        RxClickBinder.bind(mRxManager, ivLoginWx, o -> {
            //微信登录
        });
        RxClickBinder.bind(mRxManager, ivLoginSina, o -> {
            //新浪登录
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tvLoginAgr != null) {
            tvLoginAgr = null;
        }
    }

    /**
     * The toast appears at once. The countdown then disables the code button on subscribe and
     * writes each emitted value with an "s" suffix. It resets the button on completion or error,
     * with the subscription kept in mRxManager.
     */
    @Override
    public void onSmsSent(SuccessBean successBean) {
        ToastUtils.showShort("验证码发送成功");
        //进行倒计时
        mRxManager.add(RxClickBinder.countdown(60L)
                .doOnSubscribe(disposable -> {
                    btnLoginCode.setEnabled(false);
                }).subscribe(o -> btnLoginCode.setText(o + "s"), throwable -> resetCodeButton(), () -> resetCodeButton()));
    }

    /**
     * 重置按钮状态
     */
    private void resetCodeButton() {
        btnLoginCode.setEnabled(true);
        btnLoginCode.setText("获取验证码");
    }

    /**
     * The token is written into the UserLocalBean singleton and saved before finish(); SMS login
     * success below does the same.
     */
    @Override
    public void onLoginPwdSuccess(SuccessBean successBean) {
        UserLocalBean.getInstance().setToken(successBean.getToken()).save();
        finish();
    }

    @Override
    public void onLoginSmsSuccess(SuccessBean successBean) {
        UserLocalBean.getInstance().setToken(successBean.getToken()).save();
        finish();
    }

    @Override
    public void onLoginThirdSuccess(SuccessBean successBean) {

    }

}
