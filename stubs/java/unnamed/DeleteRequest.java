/*
 * Stand-in for the EasyHttp library's DeleteRequest (package unnamed),
 * which no registry here serves.
 */
package unnamed;

/**
 * DELETE request: params as a form body, or a JSON body set with upJson(..).
 */
public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
