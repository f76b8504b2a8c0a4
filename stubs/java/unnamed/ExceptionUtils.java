/*
 * Stand-in for the EasyHttp library's ExceptionUtils (package unnamed),
 * which no registry here serves.
 */
package unnamed;

import android.util.Log;

import com.zhouyou.http.EasyHttp;

/**
 * Turns any failure into an ApiException, logging it under EasyHttp's tag when EasyHttp's
 * exception printing is on.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * An ApiException is returned as it is; anything else is logged and wrapped with its own
     * message (its class name when it has none).
     */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        EasyHttp http = EasyHttp.getInstance();
        if (http.isPrintException()) {
            Log.e(http.getLogTag(), "request failed", e);
        }
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
        return new ApiException(message, e);
    }
}
