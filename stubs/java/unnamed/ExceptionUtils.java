/*
 * Stand-in for the EasyHttp library's ExceptionUtils (package unnamed in the decompiled tree),
 * which no registry here serves.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Turns any failure into an ApiException, logging it under EasyHttp's tag when EasyHttp's
 * exception printing is on.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * An ApiException is returned as it is; anything else is logged and wrapped with the code of
     * its kind and its own message.
     */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        EasyHttp http = EasyHttp.getInstance();
        if (http.isPrintException()) {
            Log.e(http.getLogTag(), "request failed", e);
        }
        int code;
        if (e instanceof SocketTimeoutException) {
            code = ApiException.TIMEOUT_ERROR;
        } else if (e instanceof IOException) {
            code = ApiException.NETWORK_ERROR;
        } else if (e instanceof JsonParseException) {
            code = ApiException.PARSE_ERROR;
        } else {
            code = ApiException.UNKNOWN;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
        return new ApiException(code, message, e);
    }
}
