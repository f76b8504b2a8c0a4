/*
 * Assigns the fragment's seven annotated view fields from an inflated layout and later clears
 * them. The constructor looks up each id in source, passing a description of the field along with
 * the expected class. unbind sets the same fields to null and drops the target reference, so a
 * second call throws IllegalStateException.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class VideoDetInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private VideoDetInfoFragment target;

  @UiThread
  public VideoDetInfoFragment_ViewBinding(VideoDetInfoFragment target, View source) {
    this.target = target;

    target.tvInfoTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_vdet_info_title, "field 'tvInfoTitle'", TextView.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_vdet_info, "field 'recyclerView'", RecyclerView.class);
    target.groupInfo = ViewFinder.findRequiredViewAsType(source, R.id.group_vdet_info, "field 'groupInfo'", ViewGroup.class);
    target.tvInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_vdet_info, "field 'tvInfo'", TextView.class);
    target.tvVideoDetComment = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_det_comment, "field 'tvVideoDetComment'", TextView.class);
    target.tvVideoDetShare = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_det_share, "field 'tvVideoDetShare'", TextView.class);
    target.tvVideoDetCollect = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_det_collect, "field 'tvVideoDetCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetInfoFragment target = this.target;
    // Only the first unbind passes; later calls fail here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoTitle = null;
    target.recyclerView = null;
    target.groupInfo = null;
    target.tvInfo = null;
    target.tvVideoDetComment = null;
    target.tvVideoDetShare = null;
    target.tvVideoDetCollect = null;
  }
}
