/*
 * Gives fragments the same presenter binding and error chain as BaseActivity. The presenter gets
 * mContext as its context and this fragment as its view. The presenter is detached in
 * onDestroyView, so it is tied to the fragment's view rather than to the fragment object.
 * handleException asks handleFragmentException first, then the ExceptionHandler, then a fallback,
 * and stops at the first true.
 */
package com.dramedex.qhvideo.app;

import com.app.commonutil.TypeUtils;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.base.BaseView;

import unnamed.ApiException;
import unnamed.ExceptionHandler;

public abstract class BaseFragment<P extends BasePresenter> extends AbsFragment implements BaseView {
    public P presenter;

    private ExceptionHandler exceptionHandler;

    private void initPresenter() {
        presenter = TypeUtils.newGenericInstance(this, 0);
        if (presenter != null) {
            // mContext is read inside init(), after super.init(), so the presenter receives
            // whatever value mContext holds at that point.
            presenter.setContext(mContext);
            presenter.setView(this);
        }
    }

    /**
     * 异常处理
     */
    public boolean dispatchException(String action, ApiException e) {
        // With no handler yet, the error is reported as handled.
        if (exceptionHandler != null) {
            return exceptionHandler.handle(action, e);
        }

        return true;
    }

    @Override
    public boolean handleException(String action, ApiException e) {
        // Subclass overrides run before the shared handler and can stop it by returning true.
        if (handleFragmentException(action, e)) return true;
        if (dispatchException(action, e)) return true;
        if (handleFallbackException(action, e)) return true;

        return false;
    }

    private boolean handleFallbackException(String action, ApiException e) {
        return false;
    }

    public boolean handleFragmentException(String action, ApiException e) {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        initPresenter();
        exceptionHandler = new ExceptionHandler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later init() builds a fresh presenter, because the field is cleared here.
        if (presenter != null) presenter.detach();
        presenter = null;
    }
}
