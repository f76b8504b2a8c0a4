/*
 * Gives activities a presenter built from their first generic type argument and a chain of
 * handlers for API errors. init() runs the parent setup first, then builds the presenter and binds
 * this activity to it as both context and view, then creates the ExceptionHandler. handleException
 * asks handleActivityException first, then the ExceptionHandler, then a fallback, and stops at the
 * first one that returns true. onDestroy detaches the presenter and clears the field.
 */
package com.dramedex.qhvideo.app;

import com.app.commonutil.TypeUtils;
import com.app.corebase.base.AbsActivity;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;

import unnamed.ApiException;
import unnamed.ExceptionHandler;

public abstract class BaseActivity<P extends BasePresenter> extends AbsActivity implements BaseView {

    /**
     * Null until init() runs and null again after onDestroy. It also stays null if
     * TypeUtils.newGenericInstance returns null.
     */
    public P presenter;

    private ExceptionHandler exceptionHandler;

    private void initPresenter() {
        presenter = TypeUtils.newGenericInstance(this, 0);
        if (presenter != null) {
            presenter.setContext(this);
            presenter.setView(this);
        }
    }

    /**
     * 异常处理
     */
    public boolean dispatchException(String action, ApiException e) {
        // Before init() creates the handler this returns true, so the error counts as handled.
        if (exceptionHandler != null) {
            return exceptionHandler.handle(action, e);
        }

        return true;
    }

    @Override
    public boolean handleException(String action, ApiException e) {
        // Order matters: an override of handleActivityException sees the error first, and by
        // returning true it keeps the shared handler from running.
        if (handleActivityException(action, e)) return true;
        if (dispatchException(action, e)) return true;
        if (handleFallbackException(action, e)) return true;

        return false;
    }

    private boolean handleFallbackException(String action, ApiException e) {
        return false;
    }

    /**
     * Subclasses override this to claim an error; returning true ends the chain.
     */
    public boolean handleActivityException(String action, ApiException e) {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        initPresenter();
        exceptionHandler = new ExceptionHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detach();
        presenter = null;
    }
}
