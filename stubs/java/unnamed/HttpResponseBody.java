/*
 * Stand-in for the EasyHttp library's response type seen by interceptors (package unnamed),
 * which no registry here serves. Wraps OkHttp 3's Response (status, headers
 * and body).
 */
package unnamed;

import okhttp3.Response;

/**
 * The HTTP response an interceptor passes back up the chain.
 */
public class HttpResponseBody {

    private final Response response;

    public HttpResponseBody(Response response) {
        this.response = response;
    }

    /** The wrapped OkHttp response. */
    public Response okResponse() {
        return response;
    }
}
