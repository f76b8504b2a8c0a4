package com.app.commonutil;

/**
 * Unit conversion.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * Pixels to sp at the current font scale, rounded to the nearest whole sp.
     */
    public static int px2sp(float px) {
        float scaledDensity = Utils.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest whole sp: 44px at scaledDensity 3 is
        // 14.67, which gives 15.
        return (int) (px / scaledDensity + 0.5f);
    }
}
