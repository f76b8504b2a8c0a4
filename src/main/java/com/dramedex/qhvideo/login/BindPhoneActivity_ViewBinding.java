/*
 * Connects BindPhoneActivity's annotated view fields to views in a layout and clears them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up each of the four ids under any given root with findRequiredViewAsType,
 * along with a field description used for reporting. unbind runs only once: it clears the stored
 * target and then the four fields, and a second call throws.
 */
package com.dramedex.qhvideo.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.etBindPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_bphone_phone, "field 'etBindPhone'", UIEditText.class);
    target.etBindCode = ViewFinder.findRequiredViewAsType(source, R.id.et_bphone_code, "field 'etBindCode'", UIEditText.class);
    target.btnBindCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_bphone_code, "field 'btnBindCode'", TextView.class);
    target.btnBind = ViewFinder.findRequiredViewAsType(source, R.id.btn_bphone, "field 'btnBind'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindPhone = null;
    target.etBindCode = null;
    target.btnBindCode = null;
    target.btnBind = null;
  }
}
