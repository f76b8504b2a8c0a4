/*
 * Binds the four views of a VideoDetActivity by resource id into its fields under a root view, and
 * unbind sets them back to null. The one-argument constructor searches the window's decor view.
 * unbind can run only once, because it nulls target and a second call throws.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.video.VideoPlayer;

import unnamed.ViewFinder;

public class VideoDetActivity_ViewBinding implements Unbinder {
  private VideoDetActivity target;

  @UiThread
  public VideoDetActivity_ViewBinding(VideoDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetActivity_ViewBinding(VideoDetActivity target, View source) {
    this.target = target;

    target.linHead = ViewFinder.findRequiredViewAsType(source, R.id.lin_video_det_top, "field 'linHead'", LinearLayout.class);
    // Looked up as VideoPlayer, the type whose setUp and poster image the activity uses.
    target.player = ViewFinder.findRequiredViewAsType(source, R.id.player_video_det, "field 'player'", VideoPlayer.class);
    target.tabSegment = ViewFinder.findRequiredViewAsType(source, R.id.tab_video_det, "field 'tabSegment'", UITabSegment.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.pager_video_det, "field 'viewPager'", UIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linHead = null;
    target.player = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
