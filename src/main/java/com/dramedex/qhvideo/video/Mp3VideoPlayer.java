/*
 * Plays audio tracks through the JzvdStd base, using a custom layout with a time label and
 * previous, play/pause and next buttons. On first use, playUrl loads a source through setUp and
 * startVideo; after that it swaps jzDataSource in place. The play/pause button runs togglePlay,
 * which branches on the inherited state field. A 300 ms ProgressTask reads position and duration
 * on the UI thread and feeds onProgress, which writes "current/total" into the label, while
 * onCompletion and onStateAutoComplete show the full duration and the stopped icon. Previous and
 * next clicks go to an optional TrackListener.
 */
package com.dramedex.qhvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.app.commonutil.ResourceUtils;
import com.dramedex.qhvideo.R;

import java.util.Timer;

/**
 * Audio player built on JzvdStd with its own layout, a time label and prev/toggle/next buttons.
 * Playback state is read from the inherited field state, and the code branches on the Jzvd STATE_* values.
 */
public class Mp3VideoPlayer extends JzvdStd {

    /**
     * The three buttons and the label are found in init from layout_mp3_player, so that layout
     * must contain all four ids.
     */
    private ImageView prevButton;
    private ImageView stopButton;
    private ImageView nextButton;
    private TextView timeText;

    /**
     * Receives previous and next clicks; it may stay null, and then those two buttons do nothing.
     */
    private TrackListener trackListener;

    public Mp3VideoPlayer(Context context) {
        super(context);
    }

    public Mp3VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mp3_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        timeText = findViewById(R.id.tv_mp3_time);
        prevButton = findViewById(R.id.iv_mp3_prev);
        stopButton = findViewById(R.id.iv_mp3_stop);
        nextButton = findViewById(R.id.iv_mp3_next);
        // Registering this player as the listener routes all three buttons into onClick below.
        prevButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // changeUiToPlayingShow runs after the base playing transition so the controls are shown
        // while playing.
        changeUiToPlayingShow();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        Log.d("JZVD", "updateStartImage==state==" + state);
        // Playing shows icon_audio_player. The two preparing states keep whatever icon is already
        // set, and every other state shows icon_audio_stop.
        if (state == STATE_PLAYING) {
            stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_player));
        } else if (state != STATE_PREPARING && state != STATE_PREPARING_PLAYING) {
            stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_stop));
        }
    }

    /**
     * The first call, while jzDataSource is null, goes through setUp() and startVideo(). Later calls swap the source in
     * place without rebuilding the player.
     */
    public void playUrl(String url, String title) {
        if (jzDataSource == null) {
            setUp(new JZDataSource(url, title), 0);
            startVideo();
        } else {
            // Sets STATE_PREPARING_CHANGE_URL and clears seekToInAdvance before the new source
            // object replaces jzDataSource.
            state = STATE_PREPARING_CHANGE_URL;
            seekToInAdvance = 0;
            jzDataSource = new JZDataSource(url, title);
            // Skipped when no media interface exists yet.
            if(mediaInterface != null) mediaInterface.prepare();
            // If jzDataSource.objects is empty it gets a one-element array so later reads find a value.
            if (jzDataSource.objects == null) {
                jzDataSource.objects = new Object[]{1};
            }
            // Resetting progress and time and switching to the preparing UI keeps the old track's
            // position off screen while the new one loads.
            resetProgressAndTime();
            changeUiToPreparing();
        }
        // Both branches end on icon_audio_player, the icon updateStartImage uses for
        // STATE_PLAYING, even though playback has not started yet.
        stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_player));
    }

    /**
     * 播放与暂停递进
     */
    public void togglePlay() {
        Log.d("JZVD", "startPlayer==state==" + state);
        // With no source, an empty URL map or no current URL there is nothing to play, so the tap
        // is ignored in every state.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (state == STATE_NORMAL) {
            // A source whose path does not start with "file" or "/" goes to showWifiDialog() when both
            // isWifiConnected and Jzvd.WIFI_TIP_DIALOG_SHOWED are false. Otherwise startVideo() starts playback directly.
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !
                    jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(jzvdContext) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
            } else {
                startVideo();
            }
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        } else if (state == STATE_AUTO_COMPLETE) {
            // After completion, a missing bar or a bar at 0 or 100 restarts the track with
            // startVideo. Any other value, for example 40, resumes from the current position with
            // start.
            if (bottomProgressBar == null || bottomProgressBar.getProgress() == 0 || bottomProgressBar.getProgress() == 100) {
                startVideo();
            } else {
                mediaInterface.start();
                onStatePlaying();
            }
        }
    }

    @Override
    public void startProgressTimer() {
        Log.i("JZVD", "startProgressTimer:  [" + this.hashCode() + "] ");
        // cancelProgressTimer runs before the new Timer is made. This class's ProgressTask is then
        // scheduled with no delay and a 300 ms period.
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTask();
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 300);
    }

    @Override
    public long getCurrentPositionWhenPlaying() {
        // Outside the four listed states the position reads as 0, and an IllegalStateException
        // from the media interface also yields 0.
        long position = 0;
        if (state == STATE_PLAYING ||
                state == STATE_PAUSE ||
                state == STATE_PREPARING_PLAYING ||
                state == STATE_AUTO_COMPLETE) {
            try {
                position = mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return position;
            }
        }
        return position;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the inherited controls keep their handling; the three ids
        // checked here belong only to this layout.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_mp3_prev) {
            if(trackListener != null) trackListener.playPrevious();
        } else if (i == R.id.iv_mp3_stop) {
            togglePlay();
        } else if (i == R.id.iv_mp3_next) {
            if(trackListener != null) trackListener.playNext();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i("JZVD", "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
        // The timer restarts before the state check, so it runs again even when no seek follows.
        startProgressTimer();
        ViewParent vpdown = getParent();
        // Walking up every ancestor clears requestDisallowInterceptTouchEvent, so scrolling
        // containers can take touches again after the drag.
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(false);
            vpdown = vpdown.getParent();
        }
        if (state != STATE_PLAYING &&
                state != STATE_PAUSE &&
                state != STATE_AUTO_COMPLETE) return;
        // Progress is a percentage of the duration: 40 on a 250000 ms track gives 40 * 250000 /
        // 100 = 100000 ms.
        long time = seekBar.getProgress() * getDuration() / 100;
        // seekToManulPosition keeps the raw percentage, not the milliseconds.
        seekToManulPosition = seekBar.getProgress();
        mediaInterface.seekTo(time);
        Log.i("JZVD", "seekTo " + time + " [" + this.hashCode() + "] ");
        startDismissControlViewTimer();
    }

    /**
     * Replaces any earlier listener; passing null turns the previous and next buttons off.
     */
    public void setVideoListener(TrackListener listener) {
        this.trackListener = listener;
    }

    @Override
    public void onCompletion() {
        // Does not call super and performs the completion steps itself: stop the timer, close the
        // dialogs, enter auto complete, clear FLAG_KEEP_SCREEN_ON and save progress 0 for the
        // current URL.
        Runtime.getRuntime().gc();
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        // Only fullscreen needs a screen change: clearFloatScreen runs when CONTAINER_LIST is
        // empty, otherwise gotoNormalCompletion runs.
        if (screen == SCREEN_FULLSCREEN) {
            if (Jzvd.CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
        }
        cancelDismissControlViewTimer();
    }

    public void onPlayHook() {

    }

    @Override
    public void onPrepared() {
        Log.i("JZVD", "onPrepared  [" + this.hashCode() + "] ");
        // state becomes STATE_PREPARED before playback is started.
        state = STATE_PREPARED;
        // start runs only when preloading is false.
        if (!preloading) {
            mediaInterface.start();
            preloading = false;
        }
        // The URL string is lowercased and searched for any of six substrings. For example,
        // "Song.MP3" matches "mp3" and moves straight to playing, while a URL with none of them
        // stays STATE_PREPARED in this method.
        if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wma") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("aac") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("m4a") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wav") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp4")) {
            onStatePlaying();
        }
    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        // A position of 0 leaves the label unchanged. Otherwise the label shows the current and
        // total text from currentTimeTextView and totalTimeTextView as "current/total".
        if (position == 0) return;
        timeText.setText(currentTimeTextView.getText().toString() + "/" + totalTimeTextView.getText().toString());
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.d("JZVD", "onStateAutoComplete: ");
        // On completion both halves show the total text from totalTimeTextView, so the label reads full.
        timeText.setText(totalTimeTextView.getText() + "/" + totalTimeTextView.getText());
        // Completion shows icon_audio_stop, the same icon updateStartImage uses for states other
        // than playing and preparing.
        stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_stop));
    }

    public class ProgressTask extends Jzvd.ProgressTimerTask {
        @Override
        public void run() {
            // run executes on the Timer thread, so the state check is repeated inside the posted
            // block, since state may have changed before the UI thread runs it.
            Log.d("JZVD", "ProgressTimerTask=state==" + state);
            if (state == STATE_PLAYING ||
                    state == STATE_PAUSE ||
                    state == STATE_PREPARING_PLAYING ||
                    state == STATE_AUTO_COMPLETE) {
                Mp3VideoPlayer.this.post(() -> {
                    long position = getCurrentPositionWhenPlaying();
                    long duration = getDuration();
                    if (state == STATE_PLAYING ||
                            state == STATE_PAUSE ||
                            state == STATE_PREPARING_PLAYING ||
                            state == STATE_AUTO_COMPLETE) {
                        // A zero duration divides by 1 instead, which avoids an
                        // ArithmeticException. For example, 30000 ms of a 120000 ms track gives
                        // 30000 * 100 / 120000 = 25.
                        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        Log.d("JZVD", "ProgressTimerTask = progress == " + progress + "    " + position);
                        onProgress(progress, position, duration);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the owner to change track; onClick calls it when the previous or next button
     * is clicked.
     */
    public interface TrackListener {
        void playPrevious();

        void playNext();
    }
}
