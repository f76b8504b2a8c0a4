package com.dramedex.qhvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.dramedex.qhvideo.R;

/**
 * Short-video player that hides the parent's controls and top/bottom bars and shows only a play
 * icon.
 */
public class ShortVideoPlayer extends JzvdStd {

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        posterImageView.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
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
        // States 0, 8 and 7 keep the controls visible. Otherwise the hiding is posted to the UI
        // thread, and the progress bar is hidden except when screen is 2.
        if (state == 0 || state == 8 || state == 7)
            return;

        post(() -> {
            bottomContainer.setVisibility(INVISIBLE);
            topContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
            if (clarityPopWindow != null) clarityPopWindow.dismiss();
            if (screen != 2) bottomProgressBar.setVisibility(GONE);
        });
    }

    @Override
    public void setAllControlsVisiblity(int state, int start, int vis, int stop, int center, int end, int bot) {
        topContainer.setVisibility(4);
        bottomContainer.setVisibility(4);
        startButton.setVisibility(vis);
        loadingProgressBar.setVisibility(stop);
        posterImageView.setVisibility(8);
        bottomProgressBar.setVisibility(8);
        mRetryLayout.setVisibility(bot);
    }

    @Override
    public void updateStartImage() {
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(GONE);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == 7) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.icon_play);
            replayTextView.setVisibility(GONE);
        }
    }
}
