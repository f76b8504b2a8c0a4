package com.app.corebase.app;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.StringUtils;

/**
 * App-wide login state and exit.
 */
public class AppFunction {

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(UserLocalBean.getInstance().getToken());
    }

    /**
     * Empties the stored token and phone, the same state as a first start: isLogin is false and
     * requests carry an empty token.
     */
    public static void staticLogout() {
        // Writes empty strings rather than removing the keys, so the next start reads an empty
        // token.
        UserLocalBean.getInstance().setToken("").setPhone("").save();
    }

    /**
     * Closes the app: finishes the top activity and every activity below it in its task.
     */
    public static void exitApp() {
        // Ends only the activities of this task with the same affinity; other tasks keep theirs.
        ActivityUtils.getTopActivity().finishAffinity();
    }
}
