package com.app.commonutil;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Applies a window mode to an activity; call apply before setContentView.
 */
public class WindowUtils {

    /** Full screen: the status bar is hidden. Any other mode leaves the window as it is. */
    public static final int MODE_FULLSCREEN = 2;

    private final Activity activity;
    private final int mode;

    private WindowUtils(Builder builder) {
        this.activity = builder.activity;
        this.mode = builder.mode;
    }

    /**
     * Window flags set before setContentView are in place for the first layout.
     */
    public void apply() {
        if (mode == MODE_FULLSCREEN) {
            // Passing FLAG_FULLSCREEN as both value and mask sets it and leaves the other flags
            // untouched.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Defaults to 0, which leaves the window as it is.
         */
        private int mode;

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
