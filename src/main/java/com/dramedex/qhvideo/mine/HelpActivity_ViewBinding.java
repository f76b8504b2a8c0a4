/*
 * Fills HelpActivity's six @BindView fields from the window's decor view or a given root, and
 * nulls them in unbind. A second unbind throws because the stored target is already cleared.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    // Stores the activity so unbind can find the same object to clear.
    this.target = target;

    // Each field is looked up by id and typed as its declared widget class, with the field name
    // passed as the lookup's description.
    target.tvHelpUser = ViewFinder.findRequiredViewAsType(source, R.id.tv_help_user, "field 'tvHelpUser'", UITextView.class);
    target.tvHelpVip = ViewFinder.findRequiredViewAsType(source, R.id.tv_help_vip, "field 'tvHelpVip'", UITextView.class);
    target.tvHelpWeal = ViewFinder.findRequiredViewAsType(source, R.id.tv_help_weal, "field 'tvHelpWeal'", UITextView.class);
    target.etHelpFeedPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_help_feed_phone, "field 'etHelpFeedPhone'", EditText.class);
    target.etHelpFeedCon = ViewFinder.findRequiredViewAsType(source, R.id.et_help_feed_con, "field 'etHelpFeedCon'", EditText.class);
    target.btnHelpFeed = ViewFinder.findRequiredViewAsType(source, R.id.btn_help_feed, "field 'btnHelpFeed'", UIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // target is cleared first, so a repeated unbind finds null here and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelpUser = null;
    target.tvHelpVip = null;
    target.tvHelpWeal = null;
    target.etHelpFeedPhone = null;
    target.etHelpFeedCon = null;
    target.btnHelpFeed = null;
  }
}
