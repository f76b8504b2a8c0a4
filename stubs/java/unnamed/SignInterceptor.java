/*
 * Stand-in for the EasyHttp library's SignInterceptor (package unnamed),
 * which no registry here serves. Works on OkHttp 3 requests through HttpRequest.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Collects a request's parameters (the query of a GET, the fields of a form body) into a map
 * sorted by name, lets dynamic(..) change them, and sends the request with the map it returns.
 * Other bodies, such as JSON, pass unchanged.
 */
public abstract class SignInterceptor<R extends SignInterceptor<R>> implements Interceptor {

    /**
     * Gets the sorted parameters and returns those to send.
     */
    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override
    public HttpResponseBody intercept(InterceptorChain chain) throws IOException {
        Request request = chain.request().okRequest();
        TreeMap<String, String> params = new TreeMap<>();
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            HttpUrl.Builder urlBuilder = url.newBuilder().query(null);
            for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(urlBuilder.build()).build();
        } else if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().method(request.method(), bodyBuilder.build()).build();
        }
        return chain.proceed(new HttpRequest(request));
    }
}
