/*
 * Fills CollectActivity's thirteen @BindView fields from its layout and nulls them again in
 * unbind. editButton is not among them because the activity creates it in code. unbind may run
 * once; a second call throws.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Convenience form that searches the activity's window decor view for every id.
   */
  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    // Stores the activity first so unbind can later find the same object to clear.
    this.target = target;

    // Each field is looked up by its layout id and typed as its declared view class; the quoted
    // text names the field for the lookup's description.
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
    CollectActivity target = this.target;
    // Repeated unbinding is rejected here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call even if one
    // of the assignments below were to fail.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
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
