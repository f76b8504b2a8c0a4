package com.app.commonutil;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for the utilities that take no Context. init must run first in
 * Application.onCreate; it also starts the activity tracking ActivityUtils reads.
 */
public final class Utils {

    /**
     * Holds the Application, which lives as long as the process.
     */
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        // Set before tracking starts, so getAppContext already works once activities are created.
        sApp = app;
        ActivityUtils.track(app);
    }

    /**
     * The Application given to init, or null before init has run.
     */
    public static Context getAppContext() {
        return sApp;
    }
}
