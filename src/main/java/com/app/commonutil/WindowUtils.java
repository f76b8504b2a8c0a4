package com.app.commonutil;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Applies a window mode to an activity; call apply before setContentView.
 */
public class WindowUtils {

    /** Leaves the window as it is. */
    public static final int MODE_NORMAL = 0;
    /** Content under a transparent status bar. */
    public static final int MODE_TRANSPARENT_STATUS_BAR = 1;
    /** Full screen: the status bar is hidden. */
    public static final int MODE_FULLSCREEN = 2;

    private final Activity activity;
    private final int mode;

    private WindowUtils(Builder builder) {
        this.activity = builder.activity;
        this.mode = builder.mode;
    }

    public void apply() {
        switch (mode) {
            case MODE_TRANSPARENT_STATUS_BAR:
                StatusBarUtils.transparentStatusBar(activity);
                break;
            case MODE_FULLSCREEN:
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    public static class Builder {
        private final Activity activity;
        private int mode = MODE_NORMAL;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public WindowUtils build() {
            return new WindowUtils(this);
        }
    }
}
