/*
 * Stand-in for the EasyHttp library's PutRequest (package unnamed),
 * which no registry here serves.
 */
package unnamed;

/**
 * PUT request: params as a form body, or a JSON body set with upJson(..).
 */
public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
