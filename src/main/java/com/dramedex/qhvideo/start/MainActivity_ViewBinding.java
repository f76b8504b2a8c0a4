/*
 * Connects a MainActivity to its layout by looking up the pager and the tab bar by id under a root
 * view and storing them in the activity's fields; unbind nulls them. The one-argument constructor
 * uses the window's decor view as the root.
 */
package com.dramedex.qhvideo.start;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.main_pager, "field 'mViewPager'", UIViewPager.class);
    target.mainTabs = ViewFinder.findRequiredViewAsType(source, R.id.main_tabs, "field 'mainTabs'", UITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mainTabs = null;
  }
}
