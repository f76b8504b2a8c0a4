/*
 * Connects a UserIntroActivity to its layout. Construction looks up seven views by id under a root
 * view and stores them in the activity's @BindView fields, and unbind sets them back to null. The
 * single-argument form searches the whole window through its decor view.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class UserIntroActivity_ViewBinding implements Unbinder {
  private UserIntroActivity target;

  @UiThread
  public UserIntroActivity_ViewBinding(UserIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntroActivity_ViewBinding(UserIntroActivity target, View source) {
    this.target = target;

    target.etUintroName = ViewFinder.findRequiredViewAsType(source, R.id.et_uintro_name, "field 'etUintroName'", UIEditText.class);
    target.etUintroAge = ViewFinder.findRequiredViewAsType(source, R.id.et_uintro_age, "field 'etUintroAge'", UIEditText.class);
    target.tvUintroSex = ViewFinder.findRequiredViewAsType(source, R.id.tv_uintro_sex, "field 'tvUintroSex'", UITextView.class);
    target.tvUintroIndustry = ViewFinder.findRequiredViewAsType(source, R.id.tv_uintro_industry, "field 'tvUintroIndustry'", UITextView.class);
    // The district field is bound from the tv_uintro_area id, the same id named on the activity's
    // @BindView for that field.
    target.tvUintroDistrict = ViewFinder.findRequiredViewAsType(source, R.id.tv_uintro_area, "field 'tvUintroDistrict'", UITextView.class);
    target.etUintroEmail = ViewFinder.findRequiredViewAsType(source, R.id.et_uintro_email, "field 'etUintroEmail'", UIEditText.class);
    target.btnUintro = ViewFinder.findRequiredViewAsType(source, R.id.btn_uintro, "field 'btnUintro'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntroActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException rather than repeating the work. After unbind the binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUintroName = null;
    target.etUintroAge = null;
    target.tvUintroSex = null;
    target.tvUintroIndustry = null;
    target.tvUintroDistrict = null;
    target.etUintroEmail = null;
    target.btnUintro = null;
  }
}
