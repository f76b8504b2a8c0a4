package com.app.corebase.app;

/**
 * App-wide constants of the core layer.
 */
public class AppConstants {

    /**
     * The backend the requests go to. The system property "qhvideo.base_url" overrides it (a start
     * command or a test sets it to a server's address); the default is the stand-in server on this
     * machine (stubs/server). Request paths are relative ("api2/index"), so the URL ends with "/".
     */
    public static String getBaseUrl() {
        // Read on every call, so a property set at runtime applies from the next call on.
        return System.getProperty("qhvideo.base_url", "http://127.0.0.1:8080/");
    }
}
