package com.dramedex.qhvideo.login;

import android.app.Activity;

import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.bean.SuccessBean;

/**
 * Finishes a login the way LoginActivity does: the token of the response is stored and saved, then
 * the screen that logged in is closed.
 */
public final class LoginHelper {

    public static void handleLogin(Activity activity, SuccessBean bean) {
        // The token is saved before the screen closes, so the screen shown next already finds it
        // stored.
        UserLocalBean.getInstance().setToken(bean.getToken()).save();
        activity.finish();
    }

    private LoginHelper() {
    }
}
