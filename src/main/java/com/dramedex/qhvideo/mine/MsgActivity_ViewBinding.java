/*
 * Connects MsgActivity's tab bar and pager fields to its layout views and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.tabSegment = ViewFinder.findRequiredViewAsType(source, R.id.tab_msg, "field 'tabSegment'", UITabSegment.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.pager_msg, "field 'viewPager'", UIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException.
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.viewPager = null;
  }
}
