package com.app.commonutil;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts through the Application. Callable from any thread: off the main thread the toast is
 * posted to the main looper.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        // Comparing loopers tells whether this is the main thread, where a toast can be made
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // A posted toast shows after the main thread finishes its current work, in posting
            // order.
            MAIN.post(() -> Toast.makeText(Utils.getAppContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showRes(@StringRes int resId) {
        showShort(ResourceUtils.getString(resId));
    }
}
