/*
 * Looks up the twelve views of fragment_audio_info under the fragment's root view and stores them
 * in its fields, then nulls all of them again on unbind.
 */
package com.dramedex.qhvideo.det;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.compoment.widget.UITopBarLayout;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.video.Mp3VideoPlayer;

import unnamed.ViewFinder;

public class AudioDetInfoFragment_ViewBinding implements Unbinder {
    private AudioDetInfoFragment target;

    /**
     * A fragment has no window of its own, so the caller must pass the inflated root view as
     * source.
     */
    @UiThread
    public AudioDetInfoFragment_ViewBinding(AudioDetInfoFragment target, View source) {
        this.target = target;

        // Each lookup names its target field in the description, and the type argument sets the
        // class the view must have, so topBarLayout must be a UITopBarLayout.
        target.topBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", UITopBarLayout.class);
        target.tvAudioInfoCommentIn = ViewFinder.findRequiredViewAsType(source, R.id.tv_audio_info_comment_in, "field 'tvAudioInfoCommentIn'", TextView.class);
        target.tvAudioInfoComment = ViewFinder.findRequiredViewAsType(source, R.id.tv_audio_info_comment, "field 'tvAudioInfoComment'", TextView.class);
        target.ivAudioInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_audio_info, "field 'ivAudioInfo'", ImageView.class);
        target.tvAudioInfoTit = ViewFinder.findRequiredViewAsType(source, R.id.tv_audio_info_tit, "field 'tvAudioInfoTit'", TextView.class);
        target.tvAudioInfoPer = ViewFinder.findRequiredViewAsType(source, R.id.tv_audio_info_per, "field 'tvAudioInfoPer'", TextView.class);
        target.ivAudioInfoLove = ViewFinder.findRequiredViewAsType(source, R.id.iv_audio_info_love, "field 'ivAudioInfoLove'", ImageView.class);
        target.ivAudioInfoCollect = ViewFinder.findRequiredViewAsType(source, R.id.iv_audio_info_collect, "field 'ivAudioInfoCollect'", ImageView.class);
        target.ivAudioInfoShare = ViewFinder.findRequiredViewAsType(source, R.id.iv_audio_info_share, "field 'ivAudioInfoShare'", ImageView.class);
        // The layout's player view must be an Mp3VideoPlayer, because the fragment calls playUrl
        // and setVideoListener on it.
        target.player = ViewFinder.findRequiredViewAsType(source, R.id.player_audio_info, "field 'player'", Mp3VideoPlayer.class);
        target.tvAudioInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_audio_info, "field 'tvAudioInfo'", TextView.class);
        target.rvAudioInfo = ViewFinder.findRequiredViewAsType(source, R.id.rv_audio_info, "field 'rvAudioInfo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioDetInfoFragment target = this.target;
        // A second unbind fails instead of clearing nothing, and target is dropped before the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Presenter callbacks that arrive after this point find null views, which is why the
        // fragment's success callbacks check the icons for null.
        target.topBarLayout = null;
        target.tvAudioInfoCommentIn = null;
        target.tvAudioInfoComment = null;
        target.ivAudioInfo = null;
        target.tvAudioInfoTit = null;
        target.tvAudioInfoPer = null;
        target.ivAudioInfoLove = null;
        target.ivAudioInfoCollect = null;
        target.ivAudioInfoShare = null;
        // Only the reference is cleared here; the activity's onDestroy releases the Jzvd players.
        target.player = null;
        target.tvAudioInfo = null;
        target.rvAudioInfo = null;
    }
}
