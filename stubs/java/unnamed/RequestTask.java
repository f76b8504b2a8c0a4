/*
 * Stand-in for the EasyHttp library's RequestTask (package unnamed), which
 * no registry here serves.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Handle of a request started with a callback; disposing it cancels the request and its callback.
 */
public interface RequestTask extends Disposable {
}
