/*
 * Stand-in for the EasyHttp library's PostRequest (package unnamed),
 * which no registry here serves.
 */
package unnamed;

/**
 * POST request: params as a form body, or a JSON body set with upJson(..).
 */
public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
