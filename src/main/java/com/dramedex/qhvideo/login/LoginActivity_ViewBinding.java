/*
 * Fills LoginActivity's fourteen @BindView fields by looking up each view id under a source view,
 * and nulls them all again in unbind. The one-argument constructor takes the window's decor view
 * as the source, so the activity's content must already be set. The lookups run in the
 * constructor, so every field is assigned before the binding is returned.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the window, so ids are searched across the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, a description naming the field, and the expected class. The class
    // must match the field's declared type: tvLoginAgr, for example, needs UISpanTouchFixTextView
    // rather than a plain TextView.
    target.tvLoginPhone = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    target.tvLoginPwd = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
    target.etLoginPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", UIEditText.class);
    target.etLoginCode = ViewFinder.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", UIEditText.class);
    target.btnLoginCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_login_code, "field 'btnLoginCode'", TextView.class);
    target.etLoginName = ViewFinder.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", UIEditText.class);
    target.etLoginPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", UIEditText.class);
    target.ivLoginAgr = ViewFinder.findRequiredViewAsType(source, R.id.iv_login_agr, "field 'ivLoginAgr'", ImageView.class);
    target.tvLoginAgr = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_agr, "field 'tvLoginAgr'", UISpanTouchFixTextView.class);
    target.btnLogin = ViewFinder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", UIRoundButton.class);
    target.tvLoginFind = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_find, "field 'tvLoginFind'", TextView.class);
    target.tvLoginReg = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_reg, "field 'tvLoginReg'", TextView.class);
    target.ivLoginWx = ViewFinder.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    target.ivLoginSina = ViewFinder.findRequiredViewAsType(source, R.id.iv_login_sina, "field 'ivLoginSina'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws IllegalStateException. Target is dropped first and then every
    // view field on the activity is set to null, so activity code that runs after unbind must not
    // touch these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginPhone = null;
    target.tvLoginPwd = null;
    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.btnLoginCode = null;
    target.etLoginName = null;
    target.etLoginPwd = null;
    target.ivLoginAgr = null;
    target.tvLoginAgr = null;
    target.btnLogin = null;
    target.tvLoginFind = null;
    target.tvLoginReg = null;
    target.ivLoginWx = null;
    target.ivLoginSina = null;
  }
}
