package com.app.commonutil;

import java.io.File;

/**
 * App-specific storage directories.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's own external files directory of that type (an Environment.DIRECTORY_* name), which
     * needs no storage permission; the internal files directory when external storage is not
     * available.
     */
    public static File getStorageDir(String type) {
        File dir = Utils.getAppContext().getExternalFilesDir(type);
        // The fallback is a subdirectory named type under the internal files directory. It may not
        // exist yet, which is what ensureDir is for.
        return dir != null ? dir : new File(Utils.getAppContext().getFilesDir(), type);
    }

    /**
     * Creates dir (with its parents) when it does not exist yet, and returns it.
     */
    public static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
