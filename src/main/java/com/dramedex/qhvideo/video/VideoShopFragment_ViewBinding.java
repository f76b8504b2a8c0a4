/*
 * Binds the four views VideoShopFragment declares with @BindView by looking each one up by id and
 * type in the inflated source view, and unbind releases them. An instance is single-use: unbind
 * detaches the target before clearing, so a second call throws IllegalStateException.
 */
package com.dramedex.qhvideo.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class VideoShopFragment_ViewBinding implements Unbinder {
  private VideoShopFragment target;

  @UiThread
  public VideoShopFragment_ViewBinding(VideoShopFragment target, View source) {
    this.target = target;

    target.ivVideoHis = ViewFinder.findRequiredViewAsType(source, R.id.iv_video_his, "field 'ivVideoHis'", ImageView.class);
    target.etVideoSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_video_search, "field 'etVideoSearch'", EditText.class);
    target.tabVideo = ViewFinder.findRequiredViewAsType(source, R.id.tab_video, "field 'tabVideo'", UITabSegment.class);
    target.pagerVideo = ViewFinder.findRequiredViewAsType(source, R.id.pager_video, "field 'pagerVideo'", UIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled only after this.target is cleared, leaving the fragment with no view
    // references once unbind returns.
    target.ivVideoHis = null;
    target.etVideoSearch = null;
    target.tabVideo = null;
    target.pagerVideo = null;
  }
}
