/*
 * Stand-in for the EasyHttp library's interceptor type (package unnamed),
 * which no registry here serves. It is OkHttp 3's Interceptor/Chain under other names:
 * EasyHttp.addInterceptor(..) installs each one on the OkHttp client.
 */
package unnamed;

import java.io.IOException;

/**
 * Observes or rewrites a request on its way out and returns the response.
 */
public interface Interceptor {

    HttpResponseBody intercept(InterceptorChain chain) throws IOException;

    /**
     * The request as it stands, and the rest of the chain to pass it on to.
     */
    interface InterceptorChain {

        HttpRequest request();

        HttpResponseBody proceed(HttpRequest request) throws IOException;
    }
}
