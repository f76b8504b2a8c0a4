package unnamed;

import com.app.commonutil.ToastUtils;

/**
 * The screens' default reaction to a failed request that no screen handler took: the user sees
 * the error's message as a short toast.
 */
public class ExceptionHandler {

    /**
     * Shows e's message (the server's message for a rejected request, otherwise the failure's) and
     * reports the error as handled.
     */
    public boolean handle(String action, ApiException e) {
        // The toast is short, so long server messages may be cut off by the system.
        ToastUtils.showShort(e.getMessage());
        // Always true: every error that reaches here is treated as handled.
        return true;
    }
}
