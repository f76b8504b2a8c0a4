/*
 * Binds the two views of a VideoShort2Fragment. The constructor finds rv_loadmore and sw_refesh in
 * the given root view and assigns them to recyclerView and swRefesh. init in the fragment wraps
 * both in its load-more helper. unbind nulls both fields and the stored target, and a second call
 * throws.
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

public class VideoShort2Fragment_ViewBinding implements Unbinder {
    private VideoShort2Fragment target;

    @UiThread
    public VideoShort2Fragment_ViewBinding(VideoShort2Fragment videoShort2Fragment, View view) {
        this.target = videoShort2Fragment;
        videoShort2Fragment.recyclerView = ViewFinder.findRequiredViewAsType(view, R.id.rv_loadmore, "field 'recyclerView'", RecyclerView.class);
        videoShort2Fragment.swRefesh = ViewFinder.findRequiredViewAsType(view, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoShort2Fragment videoShort2Fragment = this.target;
        if (videoShort2Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first means any later unbind fails the null check instead of
        // clearing the fields again.
        this.target = null;
        videoShort2Fragment.recyclerView = null;
        videoShort2Fragment.swRefesh = null;
    }
}
