package com.app.corebase.base;

import android.content.Context;

import com.app.commonutil.TypeUtils;
import com.app.corebase.net.ILoadingProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.DialogProvider;

/**
 * Base presenter. The model is built from type argument 0 of the concrete presenter; the view and
 * the context are handed in by the screen. Requests registered with add() end with detach().
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    protected Context mContext;
    protected M mModel;
    protected V mView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
        // Runs inside the constructor, before setContext and setView, so the model cannot rely on
        // either of them.
        mModel = TypeUtils.newGenericInstance(this, 0);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setView(V view) {
        mView = view;
    }

    /**
     * Ties a request to the presenter's lifetime.
     */
    protected void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * A new provider of the loading dialog, for the screen's context.
     */
    public DialogProvider getProgressDialog() {
        // Builds a new provider on every call from mContext, so setContext must already have run.
        return new ILoadingProgressDialog(mContext);
    }

    /**
     * Disposes every request added so far and drops the view.
     */
    public void detach() {
        // clear(), not dispose(), so the presenter can still take new requests after detach.
        disposables.clear();
        // Any callback that is still running must check mView for null.
        mView = null;
    }
}
