/*
 * Wires the activity's tab bar and pager fields to their views from the layout and clears them
 * again on unbind.
 */
package com.dramedex.qhvideo.det;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class AudioDetActivity_ViewBinding implements Unbinder {
    private AudioDetActivity target;

    @UiThread
    public AudioDetActivity_ViewBinding(AudioDetActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioDetActivity_ViewBinding(AudioDetActivity target, View source) {
        this.target = target;

        target.tabSegment = ViewFinder.findRequiredViewAsType(source, R.id.tab_audio_det, "field 'tabSegment'", UITabSegment.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.pager_audio_det, "field 'viewPager'", UIViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioDetActivity target = this.target;
        // A second unbind fails fast instead of silently clearing nothing, and target is dropped
        // before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabSegment = null;
        target.viewPager = null;
    }
}
