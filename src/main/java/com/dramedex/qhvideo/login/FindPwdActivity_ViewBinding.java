/*
 * Fills the activity's six @BindView fields by looking up each view id under a source view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content must already be set when it runs.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    // Each lookup names the target field and its expected class, which has to agree with the
    // field's declared type in FindPwdActivity.
    target.etFpwdPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_fpwd_phone, "field 'etFpwdPhone'", UIEditText.class);
    target.etFpwdCode = ViewFinder.findRequiredViewAsType(source, R.id.et_fpwd_code, "field 'etFpwdCode'", UIEditText.class);
    target.btnFpwdCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_fpwd_code, "field 'btnFpwdCode'", TextView.class);
    target.etFpwdPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_fpwd_pwd, "field 'etFpwdPwd'", UIEditText.class);
    target.etFpwdPwd1 = ViewFinder.findRequiredViewAsType(source, R.id.et_fpwd_pwd1, "field 'etFpwdPwd1'", UIEditText.class);
    target.btnFpwd = ViewFinder.findRequiredViewAsType(source, R.id.btn_fpwd, "field 'btnFpwd'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws instead of passing silently; target is dropped before the fields are
    // nulled, so the binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFpwdPhone = null;
    target.etFpwdCode = null;
    target.btnFpwdCode = null;
    target.etFpwdPwd = null;
    target.etFpwdPwd1 = null;
    target.btnFpwd = null;
  }
}
