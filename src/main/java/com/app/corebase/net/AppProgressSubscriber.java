package com.app.corebase.net;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.observers.DisposableObserver;
import unnamed.ApiException;
import unnamed.DialogProvider;
import unnamed.ExceptionUtils;

/**
 * Observer for one request: shows the provider's dialog from subscription until the result or
 * the error arrives (a null provider shows none), and delivers every failure as an ApiException.
 * Subclasses call super.onNext / super.onError first, so the dialog is gone before the view reacts.
 */
public class AppProgressSubscriber<T> extends DisposableObserver<T> {

    private DialogProvider dialogProvider;

    private Dialog dialog;

    /**
     * The context is the screen the request belongs to; the dialog comes from the provider, so it
     * is not needed here.
     */
    public AppProgressSubscriber(Context context, DialogProvider dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

    @Override
    protected void onStart() {
        // A null provider means no dialog is shown, and dismissDialog then has nothing to do.
        if (dialogProvider != null) {
            // onStart runs on the subscribing thread, so a request that shows a dialog must be
            // subscribed on the main thread.
            dialog = dialogProvider.getDialog();
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismissDialog();
    }

    /**
     * Any failure is turned into an ApiException and passed to onError(ApiException).
     */
    @Override
    public final void onError(Throwable e) {
        // Final so subclasses override onError(ApiException) and receive every failure in that one
        // form.
        onError(ExceptionUtils.handle(e));
    }

    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onComplete() {
        // Also dismisses the dialog when the request completes without a value.
        dismissDialog();
    }

    private void dismissDialog() {
        // The isShowing check lets onNext and onComplete both call this; only the first call
        // dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
