/*
 * Connects MsgDetActivity's title, time and WebView fields to its layout views and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as the
 * search root. Each lookup passes the field name for its error text.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class MsgDetActivity_ViewBinding implements Unbinder {
  private MsgDetActivity target;

  @UiThread
  public MsgDetActivity_ViewBinding(MsgDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetActivity_ViewBinding(MsgDetActivity target, View source) {
    this.target = target;

    target.tvMsgDetTit = ViewFinder.findRequiredViewAsType(source, R.id.tv_msg_det_tit, "field 'tvMsgDetTit'", TextView.class);
    target.tvMsgDetTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_msg_det_time, "field 'tvMsgDetTime'", TextView.class);
    target.webMsgDet = ViewFinder.findRequiredViewAsType(source, R.id.web_msg_det, "field 'webMsgDet'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a repeated unbind throws IllegalStateException.
    MsgDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgDetTit = null;
    target.tvMsgDetTime = null;
    target.webMsgDet = null;
  }
}
