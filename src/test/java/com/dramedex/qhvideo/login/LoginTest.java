/*
 * Drives the login, registration, password-recovery, phone-binding and account-deletion screens
 * end to end under Robolectric, pressing views by id and reading each outcome from the latest
 * toast, the screen's own state or the server held by the base test case. sendCode is how every
 * flow gets a real code: it presses a get-code button, waits for the request to succeed, then asks
 * the server for the code it recorded for that phone. login fills a form, ticks the agreement,
 * submits and waits for the screen to close before checking the session. Most validation steps
 * assert straight after the click, because only the newest toast can be read.
 */
package com.dramedex.qhvideo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.corebase.app.AppFunction;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.mine.LogoffActivity;
import com.dramedex.qhvideo.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


public class LoginTest extends AppTestCase {

    /** Clicks a second after the last click, past the screens' one-click-per-second throttle. */
    private void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // getText returns a CharSequence, so toString is needed before comparing with a String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the most recent toast is kept, so each assertion has to follow the action that
        // raised it before another toast replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the screen's get-code button and returns the code the server sent once the countdown starts. */
    private String sendCode(Activity a, int button, String phone) {
        click(a, button);
        // A disabled button means the request succeeded and the countdown began; reading the code
        // before that point could return an earlier code or none.
        waitUntil(() -> !a.findViewById(button).isEnabled());
        return server.lastCode(phone);
    }

    /** Fills the form, ticks the agreement and clicks login; waits for the screen to close. */
    private void login(LoginActivity login, int field, String value, int secret, String secretValue) {
        type(login, field, value);
        type(login, secret, secretValue);
        // The agreement must be ticked before submitting, or the screen stops at its agreement
        // check (see badInputIsStoppedByTheScreenAndAWrongCodeByTheServer).
        click(login, R.id.iv_login_agr);
        click(login, R.id.btn_login);
        // The screen finishes only after the server answers, so waiting here lets the asynchronous
        // login complete before isLogin is checked.
        waitUntil(login::isFinishing);
        assertTrue(AppFunction.isLogin());
    }

    @Test
    public void registerThenLogInWithThePasswordAndWithAnSmsCode() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_reg);
        Activity reg = follow(login);
        type(reg, R.id.et_reg_phone, "13900000001");
        // sendCode runs as an argument, before the code field is typed, and the phone typed on the
        // line above lets the get-code check pass.
        type(reg, R.id.et_reg_code, sendCode(reg, R.id.btn_reg_code, "13900000001"));
        type(reg, R.id.et_reg_name, "newuser");
        type(reg, R.id.et_reg_pwd, "pass1234");
        type(reg, R.id.et_reg_pwd1, "pass1234");
        click(reg, R.id.iv_reg_agr);
        click(reg, R.id.btn_reg);
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", toast());

        // tv_login_pwd switches the same LoginActivity, still open after registration closed, into
        // username-and-password mode.
        click(login, R.id.tv_login_pwd);
        login(login, R.id.et_login_name, "newuser", R.id.et_login_pwd, "pass1234");

        // Logging out first means the new LoginActivity opens in its default SMS mode with no
        // session.
        AppFunction.staticLogout();
        LoginActivity sms = start(LoginActivity.class, null);
        type(sms, R.id.et_login_phone, "13900000001");
        String code = sendCode(sms, R.id.btn_login_code, "13900000001");
        assertEquals("验证码发送成功", toast());
        // triggerActions runs whatever is due now on the test clock, the countdown's first tick,
        // and idling the main looper lets the label change, so the button reads 60s.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", text(sms, R.id.btn_login_code));
        login(sms, R.id.et_login_phone, "13900000001", R.id.et_login_code, code);
        // Moving the clock 60 seconds runs the whole countdown even though the screen is
        // finishing, and the button then shows its get-code label again.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", text(sms, R.id.btn_login_code));
    }

    /** The login checks in their order, with the phone and password rules (RegexUtils) at their edges. */
    @Test
    public void badInputIsStoppedByTheScreenAndAWrongCodeByTheServer() {
        LoginActivity login = start(LoginActivity.class, null);
        // An 11-digit number with a rejected prefix, one 10 digits long and one 12 digits long;
        // each is turned away by the get-code button before any request.
        for (String phone : new String[]{"12812345678", "1381234567", "138123456789"}) {
            type(login, R.id.et_login_phone, phone);
            click(login, R.id.btn_login_code);
            assertEquals(phone, "请输入正确的手机号", toast());
        }
        // The same bad phone also stops login, so the phone is checked before the code.
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        // A valid phone with a five-digit code fails the code check, and six digits move on to the
        // agreement check, so the order is phone, code, agreement, all before any request.
        type(login, R.id.et_login_phone, "19912345678");
        type(login, R.id.et_login_code, "12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", toast());
        type(login, R.id.et_login_code, "123456");
        click(login, R.id.btn_login);
        assertEquals("请同意用户协议和隐私协议", toast());

        click(login, R.id.tv_login_pwd);
        click(login, R.id.btn_login);
        assertEquals("请输入用户名", toast());
        type(login, R.id.et_login_name, "demo");
        // Rejected in turn: digits only, letters only, 5 characters, 17 characters, and an
        // underscore.
        for (String bad : new String[]{"12345678", "abcdefgh", "abc12", "abcdefgh12345678x", "abc_123"}) {
            type(login, R.id.et_login_pwd, bad);
            click(login, R.id.btn_login);
            assertEquals(bad, "请输入6-16位字母数字组合密码", toast());
        }
        // Passwords of exactly 6 and 16 characters, one with a capital letter, get past the
        // password check and stop at the agreement, so both ends of the range are allowed.
        for (String good : new String[]{"abc123", "Abcdefgh12345678"}) {
            type(login, R.id.et_login_pwd, good);
            click(login, R.id.btn_login);
            assertEquals(good, "请同意用户协议和隐私协议", toast());
        }

        // The tick set here carries over when the screen goes back to phone mode.
        click(login, R.id.iv_login_agr);
        click(login, R.id.tv_login_phone);
        type(login, R.id.et_login_phone, "13800000000");
        String code = sendCode(login, R.id.btn_login_code, "13800000000");
        // Picks a six-digit code that differs from the one sent, so the server rejects it whatever
        // that code was.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        // The wrong-code toast comes from the server's reply, so it is waited for rather than
        // asserted at once.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppFunction.isLogin());
    }

    @Test
    public void registerChecksRunInOrder() {
        Activity reg = start(RegActivity.class, null);
        click(reg, R.id.btn_reg_code);
        // The get-code button's message differs from the register button's one in the first step
        // below.
        assertEquals("请输入正确的手机号码", toast());
        // Each step types one field, or nothing when the id is 0 and the value null, then submits
        // and expects the next failing check: phone, code, name, empty password, format ("123456"
        // is digits only), empty confirmation, mismatch, agreement.
        Object[][] steps = {
                {0, null, "请输入正确的手机号"},
                {R.id.et_reg_phone, "13900000009", "请输入正确的验证码"},
                {R.id.et_reg_code, "123456", "请输入用户名"},
                {R.id.et_reg_name, "someone", "请输入密码"},
                {R.id.et_reg_pwd, "123456", "请输入6-16位字母数字组合密码"},
                {R.id.et_reg_pwd, "abc123", "请输入确认密码"},
                {R.id.et_reg_pwd1, "abc124", "两次密码输入不一致，请重新输入"},
                {R.id.et_reg_pwd1, "abc123", "请同意示例用户服务协议"},
        };
        for (Object[] step : steps) {
            // The cast unboxes the Integer id stored in the Object array.
            if (step[1] != null) type(reg, (int) step[0], (String) step[1]);
            click(reg, R.id.btn_reg);
            assertEquals("after " + step[1], step[2], toast());
        }
        // Every check stopped the form locally, so registration never went through.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_pwd);
        // The find-password link is reached from password mode, which is why tv_login_pwd is
        // pressed first.
        click(login, R.id.tv_login_find);
        Activity find = follow(login);
        type(find, R.id.et_fpwd_phone, "13800000000");
        type(find, R.id.et_fpwd_code, sendCode(find, R.id.btn_fpwd_code, "13800000000"));
        // With phone and code filled, the first press moves to the new-password step; back from
        // that step returns to the phone step and clears the password field instead of closing the
        // screen.
        click(find, R.id.btn_fpwd);
        type(find, R.id.et_fpwd_pwd, "typo99");
        find.onBackPressed();
        assertEquals(View.VISIBLE, find.findViewById(R.id.et_fpwd_phone).getVisibility());
        assertEquals("", text(find, R.id.et_fpwd_pwd));
        assertFalse(find.isFinishing());

        // Pressing again returns to the password step without requesting a new code.
        click(find, R.id.btn_fpwd);
        assertEquals(View.VISIBLE, find.findViewById(R.id.et_fpwd_pwd).getVisibility());
        click(find, R.id.btn_fpwd);
        assertEquals("请输入密码", toast());
        // "abcdef" is letters only and rejected; "new456x" passes, and the confirmation "new456X"
        // differs only in case, so the match is case-sensitive.
        type(find, R.id.et_fpwd_pwd, "abcdef");
        click(find, R.id.btn_fpwd);
        assertEquals("请输入6-16位字母数字组合密码", toast());
        type(find, R.id.et_fpwd_pwd, "new456x");
        click(find, R.id.btn_fpwd);
        assertEquals("请输入确认密码", toast());
        type(find, R.id.et_fpwd_pwd1, "new456X");
        click(find, R.id.btn_fpwd);
        assertEquals("两次密码输入不一致，请重新输入", toast());
        type(find, R.id.et_fpwd_pwd1, "new456x");
        click(find, R.id.btn_fpwd);
        waitUntil(find::isFinishing);
        assertEquals("找回密码成功", toast());

        // The login screen is still in password mode, and logging in as demo with the new password
        // shows the server stored it.
        login(login, R.id.et_login_name, "demo", R.id.et_login_pwd, "new456x");
    }

    @Test
    public void bindPhoneLogsTheThirdPartyAccountInAndClosesLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        // Third-party account extras: type "3", uid, nickname and an empty avatar.
        Intent intent = new Intent().putExtra("thirdType", "3").putExtra("thirdUid", "wx-1")
                .putExtra("thirdNickName", "微信用户").putExtra("thirdAvatar", "");
        // LoginActivity is started first so the test can check that binding closes it as well as
        // the bind screen.
        Activity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.et_bphone_phone, "13900000004");
        type(bind, R.id.et_bphone_code, sendCode(bind, R.id.btn_bphone_code, "13900000004"));
        click(bind, R.id.btn_bphone);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertTrue(AppFunction.isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOffEndsTheSession() throws Exception {
        // setup takes MainActivity through its full lifecycle; the pause and resume below are
        // followed by a wait for the user's phone to reach UserLocalBean.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = start(LoginActivity.class, null);
        // The phone must already be in the field when sendCode runs, since it is evaluated before
        // login types the form.
        type(login, R.id.et_login_phone, "13900000003");
        login(login, R.id.et_login_phone, "13900000003", R.id.et_login_code,
                sendCode(login, R.id.btn_login_code, "13900000003"));
        main.pause().resume();
        waitUntil(() -> "13900000003".equals(UserLocalBean.getInstance().getPhone()));
        // The token is kept so the server can be asked about the account after the session ends.
        String token = UserLocalBean.getInstance().getToken();
        LogoffActivity off = start(LogoffActivity.class, null);
        assertEquals("13900000003", text(off, R.id.et_logoff_phone));
        type(off, R.id.et_logoff_code, sendCode(off, R.id.btn_logoff_code, "13900000003"));
        click(off, R.id.btn_logoff);
        // Dialog action 1 confirms the deletion.
        clickDialogAction(1);
        waitUntil(() -> !AppFunction.isLogin());
        assertEquals("注销成功", toast());
        assertTrue(off.isFinishing());
        assertFalse(main.get().isFinishing());
        // Asking for the user with the old token now gets status -1 from the server.
        assertTrue(http("GET", "user", null, token).contains("\"status\":-1"));
    }
}
