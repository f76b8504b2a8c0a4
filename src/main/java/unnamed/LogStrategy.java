package unnamed;

import android.util.Log;

/**
 * Writes log lines to logcat.
 */
public class LogStrategy {

    /**
     * priority takes Log's level constants, such as Log.DEBUG or Log.ERROR.
     */
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
