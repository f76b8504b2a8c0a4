/*
 * Connects Video1Fragment's two bound fields to views in its inflated layout and clears them
 * again. The constructor looks up rv_loadmore and sw_refesh as required views of the expected
 * types. unbind nulls both fields and drops the fragment, so a second unbind throws
 * IllegalStateException.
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

public class Video1Fragment_ViewBinding implements Unbinder {
  private Video1Fragment target;

  @UiThread
  public Video1Fragment_ViewBinding(Video1Fragment target, View source) {
    this.target = target;

    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'recyclerView'", RecyclerView.class);
    target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Video1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swRefesh = null;
  }
}
