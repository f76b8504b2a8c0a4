/*
 * Connects a SetActivity to its layout. On construction it looks up six views by id under a root
 * view and stores them in the activity's fields, and unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the root, so the whole window is
 * searched.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, the field name as a description string and the expected view
    // class. tvSetVersion is typed as a plain TextView, while the other text views use the custom
    // widget class.
    target.tvSetUs = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_us, "field 'tvSetUs'", UITextView.class);
    target.tvSetHelp = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_help, "field 'tvSetHelp'", UITextView.class);
    target.tvSetClear = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_clear, "field 'tvSetClear'", UITextView.class);
    target.tvSetVersiont = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_versiont, "field 'tvSetVersiont'", UITextView.class);
    target.tvSetVersion = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tvSetVersion'", TextView.class);
    target.btnSet = ViewFinder.findRequiredViewAsType(source, R.id.btn_set, "field 'btnSet'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target is cleared before the views are nulled. A second unbind call therefore fails with
    // IllegalStateException instead of running again, and afterwards the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetUs = null;
    target.tvSetHelp = null;
    target.tvSetClear = null;
    target.tvSetVersiont = null;
    target.tvSetVersion = null;
    target.btnSet = null;
  }
}
