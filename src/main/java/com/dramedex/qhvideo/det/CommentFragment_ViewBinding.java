/*
 * Connects the five @BindView fields of CommentFragment to views in the inflated layout by id, and
 * clears them on unbind. The constructor stores each view found under the source straight into the
 * fragment's field, naming the field in the lookup text. unbind drops the target, then sets those
 * five fields to null.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.compoment.widget.UITopBarLayout;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.topBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", UITopBarLayout.class);
    target.tvCommentNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.btnCommentListSend = ViewFinder.findRequiredView(source, R.id.btn_commend, "field 'btnCommentListSend'");
    target.rvComment = ViewFinder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etCommentList = ViewFinder.findRequiredViewAsType(source, R.id.et_commend, "field 'etCommentList'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarLayout = null;
    target.tvCommentNum = null;
    target.btnCommentListSend = null;
    target.rvComment = null;
    target.etCommentList = null;
  }
}
