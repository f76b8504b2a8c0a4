/*
 * Binds the two views of a VideoShort1Fragment. The constructor looks up the RecyclerView and
 * SwipeRefreshLayout in the given root view by id and writes them into the fragment's fields.
 * unbind later nulls those fields and the stored target. Each binding can be cleared once; a
 * second unbind throws.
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

public class VideoShort1Fragment_ViewBinding implements Unbinder {
    private VideoShort1Fragment target;

    @UiThread
    public VideoShort1Fragment_ViewBinding(VideoShort1Fragment videoShort1Fragment, View view) {
        this.target = videoShort1Fragment;
        videoShort1Fragment.recyclerView = ViewFinder.findRequiredViewAsType(view, R.id.rv_loadmore, "field 'recyclerView'", RecyclerView.class);
        videoShort1Fragment.swRefesh = ViewFinder.findRequiredViewAsType(view, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoShort1Fragment videoShort1Fragment = this.target;
        if (videoShort1Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind reach the null check
        // above instead of silently succeeding.
        this.target = null;
        videoShort1Fragment.recyclerView = null;
        videoShort1Fragment.swRefesh = null;
    }
}
