/*
 * Runs a two-step password reset on one screen. Step one checks the phone number and SMS code,
 * then hides those fields and shows the two password fields. Step two checks the passwords and
 * hands the phone, code and new password to the presenter. The active step is read from the phone
 * field's visibility, and the back key moves from step two back to step one instead of closing. A
 * successful reset shows a toast and closes the screen.
 */
package com.dramedex.qhvideo.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.RegexUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;

import unnamed.RxClickBinder;

public class FindPwdActivity extends BaseActivity<FindPwdContact.Presenter> implements FindPwdContact.FindPwdView {

    @BindView(R.id.et_fpwd_phone)
    UIEditText etFpwdPhone;
    @BindView(R.id.et_fpwd_code)
    UIEditText etFpwdCode;
    @BindView(R.id.btn_fpwd_code)
    TextView btnFpwdCode;
    @BindView(R.id.et_fpwd_pwd)
    UIEditText etFpwdPwd;
    @BindView(R.id.et_fpwd_pwd1)
    UIEditText etFpwdPwd1;
    @BindView(R.id.btn_fpwd)
    UIRoundButton btnFpwd;

    @Override
    public int getLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void init() {
        super.init();
        //页面顶部透明
        mTopBarLayout.setBackgroundAlpha(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The code button only reaches the presenter when the phone passes RegexUtils.isMobile; a
        // successful send comes back through onSmsSent, which starts the countdown.
        RxClickBinder.bind(mRxManager, btnFpwdCode, o -> {
            //获取验证码
            if (!RegexUtils.isMobile(etFpwdPhone.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            //申请发送验证码
            presenter.sendSmsCode(etFpwdPhone.getText().toString(), "1");
        });
        RxClickBinder.bind(mRxManager, btnFpwd, o -> {
            //修改密码
            if (etFpwdPhone.getVisibility() == View.VISIBLE) {
                //第一步校验
                if (!RegexUtils.isMobile(etFpwdPhone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                // The code must be at least six characters, with no upper limit: "12345" is
                // rejected, "123456" passes.
                if (StringUtils.isEmpty(etFpwdCode.getText().toString())
                        || etFpwdCode.getText().toString().length() < 6) {
                    ToastUtils.showShort("请输入正确的验证码");
                    return;
                }
                // Phone and code fields are hidden but not cleared, so step two still reads their
                // text when it calls resetPassword.
                etFpwdPhone.setVisibility(View.GONE);
                etFpwdCode.setVisibility(View.GONE);
                btnFpwdCode.setVisibility(View.GONE);
                etFpwdPwd.setVisibility(View.VISIBLE);
                etFpwdPwd1.setVisibility(View.VISIBLE);
            } else {
                //第二步校验
                if (StringUtils.isEmpty(etFpwdPwd.getText().toString())) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                // Accepts 6 to 16 letters and digits that are neither all digits nor all letters:
                // "abc123" passes, while "123456" and "abcdef" fail.
                if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", etFpwdPwd.getText().toString())) {
                    ToastUtils.showShort("请输入6-16位字母数字组合密码");
                    return;
                }
                if (StringUtils.isEmpty(etFpwdPwd1.getText().toString())) {
                    ToastUtils.showShort("请输入确认密码");
                    return;
                }
                if (!etFpwdPwd.getText().toString()
                        .equals(etFpwdPwd1.getText().toString())) {
                    ToastUtils.showShort("两次密码输入不一致，请重新输入");
                    return;
                }
                presenter.resetPassword(etFpwdPhone.getText().toString(), etFpwdCode.getText().toString(), etFpwdPwd.getText().toString());
            }
        });
    }

    /**
     * In step two, back restores step one and wipes both password fields while keeping the phone
     * and code text; only from step one does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if (etFpwdPwd.getVisibility() == View.VISIBLE) {
            etFpwdPhone.setVisibility(View.VISIBLE);
            etFpwdCode.setVisibility(View.VISIBLE);
            btnFpwdCode.setVisibility(View.VISIBLE);
            etFpwdPwd.setVisibility(View.GONE);
            etFpwdPwd.setText("");
            etFpwdPwd1.setVisibility(View.GONE);
            etFpwdPwd1.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFindPwdSuccess(SuccessBean successBean) {
        ToastUtils.showShort("找回密码成功");
        finish();
    }

    /**
     * Disables the code button when the countdown subscribes and shows each emitted value with an
     * "s" suffix. It re-enables the button on either completion or error, and adding the
     * subscription to mRxManager ties it to that manager.
     */
    @Override
    public void onSmsSent(SuccessBean successBean) {
        //进行倒计时
        mRxManager.add(RxClickBinder.countdown(60L)
                .doOnSubscribe(disposable -> {
                    btnFpwdCode.setEnabled(false);
                }).subscribe(o -> btnFpwdCode.setText(o + "s"), throwable -> resetCodeButton(), () -> resetCodeButton()));
    }

    /**
     * 重置按钮状态
     */
    private void resetCodeButton() {
        btnFpwdCode.setEnabled(true);
        btnFpwdCode.setText("获取验证码");
    }

}
