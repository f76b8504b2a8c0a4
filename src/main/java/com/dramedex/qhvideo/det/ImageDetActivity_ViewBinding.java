/*
 * Binds the views of an ImageDetActivity. The constructor looks up eleven views by resource id
 * under a root view, casts each to its expected type and writes it into the activity's matching
 * field, and unbind sets every one of those fields back to null. The one-argument constructor uses
 * the window's decor view as that root, so the lookups see whatever layout the activity has placed
 * in its window at that moment. unbind works once per binding, and a second call throws.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import io.getstream.photoview.PhotoView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class ImageDetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ImageDetActivity target;

  @UiThread
  public ImageDetActivity_ViewBinding(ImageDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and the string passed with each lookup names the
   * field it fills.
   */
  @UiThread
  public ImageDetActivity_ViewBinding(ImageDetActivity target, View source) {
    this.target = target;

    target.photoView = ViewFinder.findRequiredViewAsType(source, R.id.iv_img_det, "field 'photoView'", PhotoView.class);
    target.ivImgDetShare = ViewFinder.findRequiredViewAsType(source, R.id.iv_img_det_share, "field 'ivImgDetShare'", ImageView.class);
    target.ivImgDetInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_img_det_info, "field 'ivImgDetInfo'", ImageView.class);
    target.groupImgDet = ViewFinder.findRequiredViewAsType(source, R.id.group_img_det, "field 'groupImgDet'", ViewGroup.class);
    target.ivImgDetInfoClose = ViewFinder.findRequiredViewAsType(source, R.id.iv_img_det_info_close, "field 'ivImgDetInfoClose'", ImageView.class);
    target.tvImgDetInfoId = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info_id, "field 'tvImgDetInfoId'", TextView.class);
    target.tvImgDetInfoCopy = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info_copy, "field 'tvImgDetInfoCopy'", TextView.class);
    target.tvImgDetInfoFormat = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info_format, "field 'tvImgDetInfoFormat'", TextView.class);
    target.tvImgDetInfoSize = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info_size, "field 'tvImgDetInfoSize'", TextView.class);
    target.tvImgDetInfoTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info_time, "field 'tvImgDetInfoTime'", TextView.class);
    target.tvImgDetInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_img_det_info, "field 'tvImgDetInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity, and so any later
    // unbind fails at the check above.
    this.target = null;

    target.photoView = null;
    target.ivImgDetShare = null;
    target.ivImgDetInfo = null;
    target.groupImgDet = null;
    target.ivImgDetInfoClose = null;
    target.tvImgDetInfoId = null;
    target.tvImgDetInfoCopy = null;
    target.tvImgDetInfoFormat = null;
    target.tvImgDetInfoSize = null;
    target.tvImgDetInfoTime = null;
    target.tvImgDetInfo = null;
  }
}
