package com.app.corebase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every fragment. mContext is set in onAttach. Each time the view is created:
 * doBeforeOnCreateView, the layout from getLayoutId, the view binding, then init and
 * initListener. Destroying the view disposes mRxManager's subscriptions and clears the bindings.
 */
public abstract class AbsFragment extends Fragment {

    protected Context mContext;
    /**
     * Subscriptions tied to the fragment's view; cleared in onDestroyView.
     */
    protected CompositeDisposable mRxManager = new CompositeDisposable();

    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Never cleared here, so after detach it still refers to the old context.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        doBeforeOnCreateView();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound again on every view creation; the previous unbinder was already released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per view creation, so it runs again when the fragment comes back from the back
        // stack.
        init();
        initListener();
    }

    /**
     * The layout inflated as the fragment's view.
     */
    public abstract int getLayoutId();

    /**
     * Runs before the view is created, e.g. to read the arguments.
     */
    protected void doBeforeOnCreateView() {
    }

    /**
     * Builds the fragment's view state; runs after binding.
     */
    protected void init() {
    }

    /**
     * Binds listeners; runs after init.
     */
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRxManager.clear();
        unbinder.unbind();
    }
}
