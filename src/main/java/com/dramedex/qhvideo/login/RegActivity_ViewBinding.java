/*
 * Connects RegActivity's annotated view fields to the views in its layout and clears them again.
 * The constructor finds each view by id and assigns it to the target's field. unbind nulls those
 * fields. A binding can be cleared only once.
 */
package com.dramedex.qhvideo.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.compoment.widget.textview.UISpanTouchFixTextView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(RegActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's declared type; the quoted field name
    // identifies which field a failed lookup was for.
    target.etRegPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_reg_phone, "field 'etRegPhone'", UIEditText.class);
    target.etRegCode = ViewFinder.findRequiredViewAsType(source, R.id.et_reg_code, "field 'etRegCode'", UIEditText.class);
    target.btnRegCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_reg_code, "field 'btnRegCode'", TextView.class);
    target.etRegName = ViewFinder.findRequiredViewAsType(source, R.id.et_reg_name, "field 'etRegName'", UIEditText.class);
    target.etRegPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_reg_pwd, "field 'etRegPwd'", UIEditText.class);
    target.etRegPwd1 = ViewFinder.findRequiredViewAsType(source, R.id.et_reg_pwd1, "field 'etRegPwd1'", UIEditText.class);
    target.ivRegAgr = ViewFinder.findRequiredViewAsType(source, R.id.iv_reg_agr, "field 'ivRegAgr'", ImageView.class);
    target.tvRegAgr = ViewFinder.findRequiredViewAsType(source, R.id.tv_reg_agr, "field 'tvRegAgr'", UISpanTouchFixTextView.class);
    target.btnReg = ViewFinder.findRequiredViewAsType(source, R.id.btn_reg, "field 'btnReg'", UIRoundButton.class);
    target.tvRegLogin = ViewFinder.findRequiredViewAsType(source, R.id.tv_reg_login, "field 'tvRegLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity once unbinding begins.
    this.target = null;

    target.etRegPhone = null;
    target.etRegCode = null;
    target.btnRegCode = null;
    target.etRegName = null;
    target.etRegPwd = null;
    target.etRegPwd1 = null;
    target.ivRegAgr = null;
    target.tvRegAgr = null;
    target.btnReg = null;
    target.tvRegLogin = null;
  }
}
