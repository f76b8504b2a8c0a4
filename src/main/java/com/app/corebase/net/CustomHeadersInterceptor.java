/*
 * Interceptor that adds headers to each outgoing request. It copies every entry of the HttpHeaders
 * given at construction, then sets "token" from the UserLocalBean singleton and "source" to "app".
 * It always proceeds with the rebuilt request.
 */
package com.app.corebase.net;

import com.app.corebase.app.UserLocalBean;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import unnamed.ExceptionUtils;
import unnamed.HttpRequest;
import unnamed.HttpResponseBody;
import unnamed.Interceptor;

public class CustomHeadersInterceptor implements Interceptor {

    private HttpHeaders headers;

    public CustomHeadersInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    @Override
    public HttpResponseBody intercept(Interceptor.InterceptorChain chain) throws IOException {
        HttpRequest.RequestBuilder builder = chain.request()
                .newBuilder();
        // Any exception here goes to ExceptionUtils.handle. The request then proceeds with only
        // the headers set before the failure.
        try {
            if (!headers.headersMap.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue())
                            .build();
                }
            }
            // The token is read on every request, so a token changed after login is sent without
            // rebuilding the interceptor.
            builder.header("token", UserLocalBean.getInstance().getToken())
                    .build();
            builder.header("source", "app");
        } catch (Exception e) {
            ExceptionUtils.handle(e);
        }
        return chain.proceed(builder.build());
    }
}
