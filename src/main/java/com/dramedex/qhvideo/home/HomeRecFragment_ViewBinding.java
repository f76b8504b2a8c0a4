/*
 * Binds HomeRecFragment's list and swipe-refresh layout by resource id when constructed and nulls
 * them in unbind; the header views that fragment finds for itself are not touched here.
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

/**
 * <li>文件名称: HomeRecFragment_ViewBinding</li>
 */
public class HomeRecFragment_ViewBinding implements Unbinder {
    private HomeRecFragment target;

    @UiThread
    public HomeRecFragment_ViewBinding(HomeRecFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'recyclerView'", RecyclerView.class);
        target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecFragment target = this.target;
        // A second unbind finds target cleared and throws instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swRefesh = null;
    }
}
