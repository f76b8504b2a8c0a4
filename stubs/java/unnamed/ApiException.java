/*
 * Stand-in for the EasyHttp library's ApiException (package unnamed in the decompiled tree),
 * which no registry here serves. Every request failure reaches the subscriber as one of these.
 */
package unnamed;

/**
 * A failed request: a code and a message. For an answer the envelope rejects, they are the
 * envelope's code and message; for an HTTP error, the HTTP status and reason; otherwise one of
 * the codes below with the cause's message.
 */
public class ApiException extends Exception {

    /** Any other failure. */
    public static final int UNKNOWN = 1000;

    /** The body could not be read as the envelope and its data. */
    public static final int PARSE_ERROR = 1001;

    /** No answer: the connection failed or broke. */
    public static final int NETWORK_ERROR = 1002;

    /** No answer within the timeout. */
    public static final int TIMEOUT_ERROR = 1003;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
