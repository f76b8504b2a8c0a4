/*
 * Stand-in for the EasyHttp library's ApiException (package unnamed),
 * which no registry here serves. Every request failure reaches the subscriber as one of these.
 */
package unnamed;

/**
 * A failed request, told by its message (the app reads nothing else): for an answer the envelope
 * rejects, the envelope's message; for an HTTP error, "HTTP", the status and the reason; for an
 * empty body, "empty response body"; for any other failure (see ExceptionUtils), the cause's own
 * message, or its class name when it has none.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
