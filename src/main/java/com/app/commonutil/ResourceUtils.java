package com.app.commonutil;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources through the Application, with the Application's theme.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        // Theme attributes resolve against the Application's theme, not an activity's.
        return ContextCompat.getDrawable(Utils.getAppContext(), resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(Utils.getAppContext(), resId);
    }

    public static String getString(@StringRes int resId) {
        return Utils.getAppContext().getString(resId);
    }

    /**
     * The dimension in pixels, unrounded.
     */
    public static float getDimension(@DimenRes int resId) {
        return Utils.getAppContext().getResources().getDimension(resId);
    }

    /**
     * The dimension in whole pixels, as used for sizes and offsets.
     */
    public static int getDimensionPixelSize(@DimenRes int resId) {
        // Rounds to the nearest pixel and gives at least 1 for a non-zero size: 1.5px gives 2, and
        // 0.3px gives 1.
        return Utils.getAppContext().getResources().getDimensionPixelSize(resId);
    }
}
