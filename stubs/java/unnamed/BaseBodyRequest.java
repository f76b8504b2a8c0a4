/*
 * Stand-in for the EasyHttp library's base class of requests with a body (package unnamed),
 * which no registry here serves. Builds OkHttp 3 request bodies.
 */
package unnamed;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request whose params go as a form body, or, once upJson(..) is called, whose body is that
 * JSON text (the params, if any, then go in the query).
 */
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String method;

    private String json;

    public BaseBodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        if (json != null) {
            return new Request.Builder().url(withQuery(url)).method(method, RequestBody.create(JSON, json)).build();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : httpParams.urlParamsMap.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).method(method, body.build()).build();
    }
}
