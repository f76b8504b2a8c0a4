/*
 * Connects each @BindView field of CommentDialogFragment to its view in an inflated layout, and
 * unbind disconnects them again. The constructor looks up all seven views under the source view by
 * id and stores them straight into the fragment's fields; each lookup carries the field's name as
 * text. unbind drops the target, then sets those same seven fields to null, so after it the
 * fragment holds none of the views.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  @UiThread
  public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
    this.target = target;

    target.groupComment = ViewFinder.findRequiredViewAsType(source, R.id.group_comment, "field 'groupComment'", ViewGroup.class);
    target.groupCommentCon = ViewFinder.findRequiredViewAsType(source, R.id.group_comment_con, "field 'groupCommentCon'", ViewGroup.class);
    target.tvCommentNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.viewCommentCancel = ViewFinder.findRequiredView(source, R.id.iv_comment_close, "field 'viewCommentCancel'");
    target.btnCommentListSend = ViewFinder.findRequiredView(source, R.id.btn_commend, "field 'btnCommentListSend'");
    target.rvComment = ViewFinder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etCommentList = ViewFinder.findRequiredViewAsType(source, R.id.et_commend, "field 'etCommentList'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    // Clearing the target first makes a second unbind fail here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupComment = null;
    target.groupCommentCon = null;
    target.tvCommentNum = null;
    target.viewCommentCancel = null;
    target.btnCommentListSend = null;
    target.rvComment = null;
    target.etCommentList = null;
  }
}
