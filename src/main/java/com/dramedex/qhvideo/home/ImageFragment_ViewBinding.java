/*
 * Binds the fragment's recycler view and refresh layout from the given root view when constructed.
 * unbind nulls those fields and drops the fragment reference.
 */
package com.dramedex.qhvideo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class ImageFragment_ViewBinding implements Unbinder {
    /**
     * This holds the bound fragment until unbind and is null afterwards.
     */
    private ImageFragment target;

    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'recyclerView'", RecyclerView.class);
        target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFragment target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swRefesh = null;
    }
}
