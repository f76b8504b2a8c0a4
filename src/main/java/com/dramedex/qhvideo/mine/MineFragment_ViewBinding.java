/*
 * Connects MineFragment's view fields to the views in the fragment's layout and disconnects them
 * again. The constructor looks up each id in the given root view and stores the typed view in the
 * matching field. The field name is passed along so a missing or wrongly typed view can be
 * reported by name. unbind clears those same fields.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UIRadiusImageView;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * There is only the constructor that takes a source view, so the fragment's own inflated root
   * must be supplied.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivMineHead = ViewFinder.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", UIRadiusImageView.class);
    target.tvMineName = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineColl = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_coll, "field 'tvMineColl'", UITextView.class);
    target.tvMineMsg = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_msg, "field 'tvMineMsg'", UITextView.class);
    target.tvMineHis = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_his, "field 'tvMineHis'", UITextView.class);
    target.tvMineUser = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_user, "field 'tvMineUser'", UITextView.class);
    target.tvMinePri = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_pri, "field 'tvMinePri'", TextView.class);
    target.tvMineSet = ViewFinder.findRequiredViewAsType(source, R.id.tv_mine_set, "field 'tvMineSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second unbind call finds null and throws
    // IllegalStateException instead of running twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineColl = null;
    target.tvMineMsg = null;
    target.tvMineHis = null;
    target.tvMineUser = null;
    target.tvMinePri = null;
    target.tvMineSet = null;
  }
}
