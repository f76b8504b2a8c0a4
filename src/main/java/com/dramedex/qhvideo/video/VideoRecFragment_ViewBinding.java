/*
 * Binds the two views VideoRecFragment uses. The constructor looks up rv_loadmore and sw_refesh in
 * the inflated source view by id and type and stores them on the target, and unbind clears them
 * again.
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

public class VideoRecFragment_ViewBinding implements Unbinder {
  private VideoRecFragment target;

  @UiThread
  public VideoRecFragment_ViewBinding(VideoRecFragment target, View source) {
    this.target = target;

    target.rvLoadmore = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'rvLoadmore'", RecyclerView.class);
    target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecFragment target = this.target;
    // target is nulled on the first unbind, so any second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoadmore = null;
    target.swRefesh = null;
  }
}
