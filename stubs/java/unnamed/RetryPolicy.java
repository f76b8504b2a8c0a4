/*
 * Stand-in for the EasyHttp library's retry policy (package unnamed), which
 * no registry here serves. EasyHttp.setRetryPolicy(..) takes it; EasyHttp.setRetryCount(..) sets how many retries it may
 * grant.
 */
package unnamed;

import java.io.IOException;

/**
 * Decides which failures are worth another try: transport failures (refused or dropped
 * connection, timeout) are; an answer from the server, even an error, is not.
 */
public class RetryPolicy {

    public boolean shouldRetry(Throwable e) {
        return e instanceof IOException;
    }
}
