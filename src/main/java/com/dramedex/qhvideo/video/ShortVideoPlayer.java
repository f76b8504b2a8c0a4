/*
 * Adapts JzvdStd for short clips. Every UI change it overrides keeps the top and bottom bars and
 * the bottom progress bar hidden, and the poster is fitted inside the view. A tap on the blank
 * area clicks startButton, so the whole surface toggles playback. The start button always shows
 * icon_play, and the replay text appears only after completion.
 */
package com.dramedex.qhvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.dramedex.qhvideo.R;

public class ShortVideoPlayer extends JzvdStd {

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setUp(String url, String title) {
        // Delegates unchanged to JzvdStd.
        super.setUp(url, title);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        // FIT_CENTER scales the poster to fit inside the view without cropping.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // The poster is hidden after the base completion UI is applied.
        posterImageView.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        // Clicking startButton makes a tap anywhere act like the start button, and the bars are
        // hidden again afterwards.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void dissmissControlView() {
        // STATE_NORMAL, STATE_ERROR and STATE_AUTO_COMPLETE keep the controls visible. Otherwise
        // the hiding is posted to the UI thread, and the progress bar is hidden except in
        // SCREEN_TINY.
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE)
            return;

        post(() -> {
            bottomContainer.setVisibility(INVISIBLE);
            topContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
            if (clarityPopWindow != null) clarityPopWindow.dismiss();
            if (screen != SCREEN_TINY) bottomProgressBar.setVisibility(GONE);
        });
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // The top and bottom containers, the poster and the bottom progress bar ignore their
        // arguments and are forced hidden. Only the start button, the loading spinner and the
        // retry layout follow the caller.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void updateStartImage() {
        // super is not called, so the icon is icon_play in every state. STATE_ERROR hides the
        // button, and only STATE_AUTO_COMPLETE shows replayTextView.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(GONE);
        }
    }
}
