/*
 * Stand-in for the EasyHttp library's request base class (package unnamed),
 * which no registry here serves. The request runs on EasyHttp's OkHttp 3 client, through
 * RxJava 2, and its body is parsed with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to one URL with string parameters. The URL resolves against EasyHttp's base URL
 * ("a/b" under its directory, "/a/b" from its host root, a full URL as it is). The body is parsed
 * as an envelope (ApiResult or a subclass); only an envelope whose isOk() holds gives its data,
 * everything else fails (the subscriber turns the failure into an ApiException with
 * ExceptionUtils). Work runs on Schedulers.io() and results arrive on
 * the Android main thread; failed attempts are tried again as EasyHttp's retry count and policy
 * allow. The app's Custom*Request subclasses override execute(Class), execute(Type) and
 * execute(ResponseCallback) to parse with their own envelope.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final Gson GSON = new Gson();

    protected final String url;

    protected final HttpParams httpParams = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        httpParams.put(key, value);
        return (R) this;
    }

    /** Parses the body as ApiResult&lt;T&gt; (success is code 0). */
    public <T> ApiCall<T> execute(Class<T> clazz) {
        return execute((Type) clazz);
    }

    /** Parses the body as ApiResult&lt;T&gt; (success is code 0). */
    public <T> ApiCall<T> execute(Type type) {
        return execute(new TypeToken2<ApiResult<T>, T>(type) {
        });
    }

    /** Parses the body as the proxy's envelope and emits its data. */
    public <T> ApiCall<T> execute(TypeToken2<? extends ApiResult<T>, T> proxy) {
        return new ApiCall<>(this.<T>call(proxy.getResultType()));
    }

    public <T> RequestTask execute(ResponseCallback<T> callback) {
        return execute(new ResultCallback<ApiResult<T>, T>(callback) {
        });
    }

    /** Sends the request now and hands the data or the ApiException to the proxy's callback. */
    public <T> RequestTask execute(ResultCallback<? extends ApiResult<T>, T> proxy) {
        return this.<T>call(proxy.getResultType()).subscribeWith(new CallbackTask<>(proxy.getCallback()));
    }

    /** The OkHttp request for the resolved URL. */
    protected abstract Request buildRequest(HttpUrl url);

    /** url with the params added as query parameters. */
    protected HttpUrl withQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : httpParams.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private <T> Observable<T> call(final Type resultType) {
        Observable<T> attempt = Observable.create(emitter -> {
            try {
                String baseUrl = EasyHttp.getInstance().getBaseUrl();
                HttpUrl httpUrl = baseUrl == null ? HttpUrl.get(url) : HttpUrl.get(baseUrl).resolve(url);
                Call call = EasyHttp.getInstance().getOkHttpClient().newCall(buildRequest(httpUrl));
                // Disposing the subscription cancels the call.
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    emitter.onNext(BaseRequest.<T>parse(response, resultType));
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
        return attempt
                .retry((count, e) -> count <= EasyHttp.getInstance().getRetryCount()
                        && EasyHttp.getInstance().getRetryPolicy().shouldRetry(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A non-2xx answer fails with its HTTP status and reason; an empty body with "empty response
     * body"; an unreadable one with Gson's exception (which ExceptionUtils wraps); an envelope that
     * is not ok with its own message.
     */
    private static <T> T parse(Response response, Type resultType) throws IOException, ApiException {
        if (!response.isSuccessful()) {
            throw new ApiException("HTTP " + response.code() + " " + response.message());
        }
        ApiResult<T> result = GSON.fromJson(response.body().string(), resultType);
        if (result == null) {
            throw new ApiException("empty response body");
        }
        if (!result.isOk()) {
            throw new ApiException(result.getMsg());
        }
        return result.getData();
    }

    /**
     * Forwards the outcome to a ResponseCallback.
     */
    private static final class CallbackTask<T> extends DisposableObserver<T> implements RequestTask {

        private final ResponseCallback<T> callback;

        CallbackTask(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(T t) {
            callback.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(ExceptionUtils.handle(e));
        }

        @Override
        public void onComplete() {
            // The callback has no completion step: onSuccess already had the data.
        }
    }
}
