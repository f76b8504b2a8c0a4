/*
 * Binds VideoOthFragment's list and refresh layout from a given root view and clears them in
 * unbind. Each lookup is required and cast to the field's type. unbind nulls the target first, so
 * calling it twice throws IllegalStateException.
 */
package com.dramedex.qhvideo.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class VideoOthFragment_ViewBinding implements Unbinder {

    private VideoOthFragment target;

    @UiThread
    public VideoOthFragment_ViewBinding(VideoOthFragment target, View source) {
        this.target = target;
        // Both ids come from include_refresh_loadmore, the layout the fragment returns from
        // getLayoutId.
        target.rvLoadmore = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'rvLoadmore'"
                , RecyclerView.class);
        target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'"
                , SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoOthFragment targetTmp = target;
        if (targetTmp == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        targetTmp.rvLoadmore = null;
        targetTmp.swRefesh = null;
    }
}
