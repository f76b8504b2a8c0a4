package com.app.corebase.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.commonutil.StatusBarUtils;
import com.app.compoment.R;
import com.app.compoment.widget.UITopBarLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen. onCreate runs: beforeContentView, the content view from getLayout, the
 * view binding, initTopBar, initStatusBarStyle, init, then initListener, so listeners are bound
 * after init has built the views even when an init override does not call super.
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Subscriptions tied to this screen (throttled clicks, timers); disposed in onDestroy.
     */
    protected CompositeDisposable mRxManager;
    /**
     * The layout's top bar (id topbar), or null when the layout has none.
     */
    protected UITopBarLayout mTopBarLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before any hook runs, so beforeContentView and init may add subscriptions to it.
        mRxManager = new CompositeDisposable();
        beforeContentView();
        setContentView(getLayout());
        // The *_ViewBinding classes bind against the decor view, so the content view is set first.
        unbinder = ButterKnife.bind(this);
        initTopBar();
        initStatusBarStyle();
        init();
        initListener();
    }

    /**
     * The layout set as content view.
     */
    public abstract int getLayout();

    /**
     * Runs before the content view is set, e.g. to read the intent's extras.
     */
    protected void beforeContentView() {
    }

    /**
     * The top bar title; null by default.
     */
    protected String getTopTitle() {
        return null;
    }

    /**
     * Finds the layout's top bar, sets its title from getTopTitle and adds the back button
     * (id ui_topbar_item_left_back) that finishes the screen.
     */
    protected void initTopBar() {
        // A view with id topbar must be a UITopBarLayout; a view of any other type fails the cast.
        mTopBarLayout = findViewById(R.id.topbar);
        if (mTopBarLayout != null) {
            // A null title still creates the title view, which then shows no text.
            mTopBarLayout.setTitle(getTopTitle());
            mTopBarLayout.addLeftBackImageButton().setOnClickListener(v -> finish());
        }
    }

    /**
     * The app's normal status bar: dark mode, light icons.
     */
    public void initStatusBarStyle() {
        StatusBarUtils.setDarkMode(this);
    }

    /**
     * Builds the screen; runs after the top bar and the status bar are set up.
     */
    protected void init() {
    }

    /**
     * Binds listeners; runs after init.
     */
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        // A disposed CompositeDisposable also disposes anything added to it later, so late
        // subscriptions do not outlive the screen.
        super.onDestroy();
        mRxManager.dispose();
        // Clears the bound view fields. ButterKnife throws if unbind is called a second time.
        unbinder.unbind();
    }
}
