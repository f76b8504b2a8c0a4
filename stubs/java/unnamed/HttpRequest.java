/*
 * Stand-in for the EasyHttp library's request type seen by interceptors (package unnamed),
 * which no registry here serves. Wraps OkHttp 3's Request.
 */
package unnamed;

import okhttp3.Request;

/**
 * An outgoing HTTP request; newBuilder() gives a copy to change.
 */
public class HttpRequest {

    private final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    /** The wrapped OkHttp request. */
    public Request okRequest() {
        return request;
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(request.newBuilder());
    }

    /**
     * Builds a changed copy of a request.
     */
    public static class RequestBuilder {

        private final Request.Builder builder;

        private RequestBuilder(Request.Builder builder) {
            this.builder = builder;
        }

        /** Sets the header, replacing any value it had. */
        public RequestBuilder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
