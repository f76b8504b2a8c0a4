package com.app.commonutil;

import android.os.Build;

import java.util.UUID;

/**
 * Facts about the device.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A new random id (32 hex digits); each call gives a different one, so callers store it.
     */
    public static String generateSid() {
        // randomUUID gives 36 characters with four hyphens. Removing them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The Android release name, for example "14".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
