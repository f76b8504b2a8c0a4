/*
 * Connects HistoryActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. Each field is looked up by resource id under a root view and cast to the
 * field's declared type, with the field's name passed along for messages.
 */
package com.dramedex.qhvideo.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // The classes passed here match the field declarations; changing a field's type in
    // HistoryActivity means changing the class given here too.
    target.linHisVideo = ViewFinder.findRequiredViewAsType(source, R.id.lin_his_video, "field 'linHisVideo'", ViewGroup.class);
    target.rvHisVideo = ViewFinder.findRequiredViewAsType(source, R.id.rv_his_video, "field 'rvHisVideo'", RecyclerView.class);
    target.ivHisVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_his_video, "field 'ivHisVideo'", ImageView.class);
    target.linHisImg = ViewFinder.findRequiredViewAsType(source, R.id.lin_his_img, "field 'linHisImg'", ViewGroup.class);
    target.rvHisImg = ViewFinder.findRequiredViewAsType(source, R.id.rv_his_img, "field 'rvHisImg'", RecyclerView.class);
    target.ivHisImg = ViewFinder.findRequiredViewAsType(source, R.id.iv_his_img, "field 'ivHisImg'", ImageView.class);
    target.linHisAudio = ViewFinder.findRequiredViewAsType(source, R.id.lin_his_audio, "field 'linHisAudio'", ViewGroup.class);
    target.rvHisAudio = ViewFinder.findRequiredViewAsType(source, R.id.rv_his_audio, "field 'rvHisAudio'", RecyclerView.class);
    target.ivHisAudio = ViewFinder.findRequiredViewAsType(source, R.id.iv_his_audio, "field 'ivHisAudio'", ImageView.class);
    target.linHisOpt = ViewFinder.findRequiredViewAsType(source, R.id.lin_his_opt, "field 'linHisOpt'", ViewGroup.class);
    target.tvHisAll = ViewFinder.findRequiredViewAsType(source, R.id.tv_his_all, "field 'tvHisAll'", TextView.class);
    target.tvHisCollect = ViewFinder.findRequiredViewAsType(source, R.id.tv_his_collect, "field 'tvHisCollect'", TextView.class);
    target.tvHisDel = ViewFinder.findRequiredViewAsType(source, R.id.tv_his_del, "field 'tvHisDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbound.
    target.linHisVideo = null;
    target.rvHisVideo = null;
    target.ivHisVideo = null;
    target.linHisImg = null;
    target.rvHisImg = null;
    target.ivHisImg = null;
    target.linHisAudio = null;
    target.rvHisAudio = null;
    target.ivHisAudio = null;
    target.linHisOpt = null;
    target.tvHisAll = null;
    target.tvHisCollect = null;
    target.tvHisDel = null;
  }
}
