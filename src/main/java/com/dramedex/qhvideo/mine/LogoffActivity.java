/*
 * Deletes the signed-in account after SMS confirmation. The phone number is read from the stored
 * user before the content view is set, and that stored value is used both for the code request and
 * for the logoff call; the phone field is only filled for display and its text is never read back.
 * Requesting a code starts a countdown through onSmsSent. Logoff goes through a confirmation
 * dialog before the presenter is called, and onLogOffSuccess logs out locally and returns to
 * MainActivity.
 */
package com.dramedex.qhvideo.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.RegexUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.corebase.app.AppFunction;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.login.LoginHelper;
import com.dramedex.qhvideo.start.MainActivity;

import unnamed.RxClickBinder;

public class LogoffActivity extends BaseActivity<LogoffContact.Presenter> implements
        LogoffContact.LogoffView {

    @BindView(R.id.et_logoff_phone)
    UIEditText etLogOffPhone;
    @BindView(R.id.et_logoff_code)
    UIEditText etLogOffCode;
    @BindView(R.id.btn_logoff_code)
    TextView btnLogOffCode;
    @BindView(R.id.btn_logoff)
    UIRoundButton btnLogOff;

    private String phone;

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        // Read only once. If this value fails the mobile check, both buttons only show a toast and
        // nothing is sent.
        phone = UserLocalBean.getInstance().getPhone();
    }

    @Override
    protected void init() {
        super.init();
        // StringUtils.format turns the stored phone into the displayed text.
        etLogOffPhone.setText(StringUtils.format(phone));
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        mTopBarLayout.setBackgroundAlpha(0);
    }

    private void resetCodeButton() {
        btnLogOffCode.setEnabled(true);
        btnLogOffCode.setText("获取验证码");
    }

    @Override
    protected void initListener() {
        super.initListener();

        //获取验证码
        RxClickBinder.bind(mRxManager, btnLogOffCode, o -> {
            if (!RegexUtils.isMobile(phone))
                ToastUtils.showShort("请输入正确的手机号码");
            else
                presenter.sendSmsCode(phone, "4");
        });

        //注销账号
        RxClickBinder.bind(mRxManager, btnLogOff, o -> {
            if (!RegexUtils.isMobile(phone))
                ToastUtils.showShort("请输入正确的手机号");
            else if (StringUtils.isEmpty(etLogOffCode.getText().toString())
                    || etLogOffCode.getText().toString().length() < 6)
                ToastUtils.showShort("请输入正确的验证码");
            else {
                // The dialog cannot be cancelled, either by going back or by touching outside it,
                // so only its two actions close it. Only the confirm action calls logOff, and it
                // reads the code field at the moment the user confirms.
                new CommonDialog.Builder(mContext)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示")
                        .setMessage("确定要注销账号吗？")
                        .addAction("取消", (dialog, which) -> dialog.dismiss())
                        .addAction("确定", (dialog, which) -> {
                            dialog.dismiss();
                            presenter.logOff(phone, etLogOffCode.getText().toString());
                        })
                        .create().show();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_log_off;
    }


    @Override
    public void onSmsSent(SuccessBean successBean) {
        // Disables the code button while the countdown runs and shows each value with an "s"
        // suffix. Both the error path and the completion path restore the button through
        // resetCodeButton.
        mRxManager.add(RxClickBinder.countdown(60L).doOnSubscribe(disposable -> btnLogOffCode.setEnabled(false))
                .subscribe(aLong -> btnLogOffCode.setText(aLong + "s"),
                        e -> resetCodeButton(), () -> resetCodeButton()));
    }

    public void onLoginSuccess(SuccessBean bean) {
        LoginHelper.handleLogin(this, bean);
    }

    @Override
    public void onLogOffSuccess(SuccessBean bean) {
        // staticLogout runs before the toast and before the return to MainActivity.
        AppFunction.staticLogout();
        ToastUtils.showShort("注销成功");
        ActivityUtils.backTo(MainActivity.class);
    }

}
