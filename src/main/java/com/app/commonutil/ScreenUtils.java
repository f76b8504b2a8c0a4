package com.app.commonutil;

/**
 * Screen metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The width in pixels of the display area the app's resources are laid out for.
     */
    public static int getScreenWidth() {
        // Read from the Application's resources, not from any activity's window.
        return Utils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
