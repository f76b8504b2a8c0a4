/*
 * Connects LogoffActivity's annotated view fields to views in a layout and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each of the four ids under any given root with findRequiredViewAsType, along with a
 * field description used for reporting. unbind runs only once: it clears the stored target and
 * then the four fields, and a second call throws.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target, View source) {
    this.target = target;

    target.etLogOffPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_logoff_phone, "field 'etLogOffPhone'", UIEditText.class);
    target.etLogOffCode = ViewFinder.findRequiredViewAsType(source, R.id.et_logoff_code, "field 'etLogOffCode'", UIEditText.class);
    target.btnLogOffCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_logoff_code, "field 'btnLogOffCode'", TextView.class);
    target.btnLogOff = ViewFinder.findRequiredViewAsType(source, R.id.btn_logoff, "field 'btnLogOff'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLogOffPhone = null;
    target.etLogOffCode = null;
    target.btnLogOffCode = null;
    target.btnLogOff = null;
  }
}
