/*
 * Binds the seven views that a ShortVideoDetActivity declares with @BindView. The constructor
 * finds each one by id under a root view and stores it in the matching activity field, and unbind
 * nulls those same fields. The one-argument constructor searches the window's decor view. Once
 * unbind has run, target is null and a second call throws IllegalStateException.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class ShortVideoDetActivity_ViewBinding implements Unbinder {
  private ShortVideoDetActivity target;

  @UiThread
  public ShortVideoDetActivity_ViewBinding(ShortVideoDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoDetActivity_ViewBinding(ShortVideoDetActivity target, View source) {
    this.target = target;

    // The player is looked up as JzvdStd, the type the activity uses for setUp and its poster
    // image.
    target.playerVideo = ViewFinder.findRequiredViewAsType(source, R.id.player_svideo_det, "field 'playerVideo'", JzvdStd.class);
    target.tvSvideoDetTit = ViewFinder.findRequiredViewAsType(source, R.id.tv_svideo_det_tit, "field 'tvSvideoDetTit'", TextView.class);
    target.tvSvideoDetShare = ViewFinder.findRequiredViewAsType(source, R.id.tv_svideo_det_share, "field 'tvSvideoDetShare'", TextView.class);
    target.tvSvideoDetCollect = ViewFinder.findRequiredViewAsType(source, R.id.tv_svideo_det_collect, "field 'tvSvideoDetCollect'", TextView.class);
    target.ivSvideoDetComment = ViewFinder.findRequiredViewAsType(source, R.id.iv_svideo_comment, "field 'ivSvideoDetComment'", ImageView.class);
    target.etSvideoDet = ViewFinder.findRequiredViewAsType(source, R.id.et_svideo_det, "field 'etSvideoDet'", EditText.class);
    target.groupSvideoDetCom = ViewFinder.findRequiredViewAsType(source, R.id.group_svideo_det_com, "field 'groupSvideoDetCom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity is released and a repeated unbind fails at the check above.
    this.target = null;

    target.playerVideo = null;
    target.tvSvideoDetTit = null;
    target.tvSvideoDetShare = null;
    target.tvSvideoDetCollect = null;
    target.ivSvideoDetComment = null;
    target.etSvideoDet = null;
    target.groupSvideoDetCom = null;
  }
}
