/*
 * Stand-in for the EasyHttp library's ResultCallback (package unnamed),
 * which no registry here serves.
 */
package unnamed;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

/**
 * Pairs a ResponseCallback with the envelope R its response is parsed with. Used as an anonymous
 * subclass, e.g. new ResultCallback&lt;CustomApiResult&lt;T&gt;, T&gt;(callback) {}, so that
 * the envelope class survives at runtime.
 */
public abstract class ResultCallback<R extends ApiResult<T>, T> {

    private final ResponseCallback<T> callback;

    public ResultCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    /** The envelope with the callback's data type filled in. */
    public Type getResultType() {
        return TypeToken2.resultType(getClass(), callback.getType());
    }
}
