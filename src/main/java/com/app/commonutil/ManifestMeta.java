package com.app.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the &lt;meta-data&gt; entries of the manifest's &lt;application&gt;.
 */
public final class ManifestMeta {

    private ManifestMeta() {
    }

    /**
     * Returns null when the package cannot be read or the application declares no meta-data.
     * Without GET_META_DATA the metaData bundle is not filled in.
     */
    private static Bundle metaData() {
        Context context = Utils.getAppContext();
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The entry's value when it is a string; def when there is no such entry or its value is of
     * another type (a number, for example).
     */
    public static String getString(String key, String def) {
        Bundle meta = metaData();
        return meta == null ? def : meta.getString(key, def);
    }

    /**
     * The entry's value when it is an integer; def otherwise.
     */
    public static int getInt(String key, int def) {
        Bundle meta = metaData();
        // A manifest value written as a number is stored as an int, so it is found here and not by
        // getString.
        return meta == null ? def : meta.getInt(key, def);
    }
}
