/*
 * Stand-in for the EasyHttp library's GetRequest (package unnamed), which
 * no registry here serves.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request: params go as query parameters.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(withQuery(url)).get().build();
    }
}
