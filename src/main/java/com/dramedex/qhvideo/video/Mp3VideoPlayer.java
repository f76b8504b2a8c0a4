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
import cn.jzvd.u;
import cn.jzvd.w;

import com.app.commonutil.ResourceUtils;
import com.dramedex.qhvideo.R;

import java.util.Timer;

/**
 * Audio player built on JzvdStd with its own layout, a time label and prev/toggle/next buttons.
 * Playback state is read from the inherited field c, and the code branches on its numeric values.
 */
public class Mp3VideoPlayer extends JzvdStd {

    private ImageView prevButton;
    private ImageView stopButton;
    private ImageView nextButton;
    private TextView timeText;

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

    /**
     * Runs the parent setup first so the inherited views exist, then binds the extra buttons. The
     * layout must contain all four ids or the lookups return null.
     */
    @Override
    public void s(Context context) {
        super.s(context);
        timeText = findViewById(R.id.tv_mp3_time);
        prevButton = findViewById(R.id.iv_mp3_prev);
        stopButton = findViewById(R.id.iv_mp3_stop);
        nextButton = findViewById(R.id.iv_mp3_next);
        prevButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void D() {
        super.D();
        q0();
    }

    @Override
    public void M0() {
        super.M0();
        Log.d("JZVD", "updateStartImage==state==" + c);
        if (c == 5) {
            stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_player));
        } else if (c != 1 && c != 3) {
            stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_stop));
        }
    }

    /**
     * The first call, while f is null, goes through O() and b0(). Later calls swap the source in
     * place without rebuilding the player.
     */
    public void playUrl(String url, String title) {
        if (f == null) {
            O(new u(url, title), 0);
            b0();
        } else {
            // Sets state 2 and clears w_2 before the new source object replaces f.
            c = 2;
            w_2 = 0;
            f = new u(url, title);
            if(s != null) s.prepare();
            // If f.f is empty it gets a one-element array so later reads find a value.
            if (f.f == null) {
                f.f = new Object[]{1};
            }
            K();
            r0();
        }
        // Always sets the player icon, whichever path was taken.
        stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_player));
    }

    /**
     * 播放与暂停递进
     */
    public void togglePlay() {
        Log.d("JZVD", "startPlayer==state==" + c);
        if (f == null || f.b.isEmpty() || f.d() == null) {
            return;
        }
        if (c == 0) {
            // A source whose path does not start with "file" or "/" goes to W() when both w.k(b0)
            // and Jzvd.G0 are false. Otherwise b0() starts playback directly.
            if (!f.d().toString().startsWith("file") && !
                    f.d().toString().startsWith("/") &&
                    !w.k(b0) && !Jzvd.G0) {
                W();
            } else {
                b0();
            }
        } else if (c == 5) {
            s.pause();
            C();
        } else if (c == 6) {
            s.start();
            D();
        } else if (c == 7) {
            if (O0 == null || O0.getProgress() == 0 || O0.getProgress() == 100) {
                b0();
            } else {
                s.start();
                D();
            }
        }
    }

    @Override
    public void a0() {
        Log.i("JZVD", "startProgressTimer:  [" + this.hashCode() + "] ");
        e();
        J = new Timer();
        N = new ProgressTask();
        J.schedule(N, 0, 300);
    }

    @Override
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (c == 5 ||
                c == 6 ||
                c == 3 ||
                c == 7) {
            try {
                position = s.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return position;
            }
        }
        return position;
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own views first; the ids below belong only to this layout. Prev
        // and next do nothing when no listener is set.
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
        a0();
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(false);
            vpdown = vpdown.getParent();
        }
        if (c != 5 &&
                c != 6 &&
                c != 7) return;
        // Progress is a percentage of the duration: 40 on a 250000 ms track gives 100000 ms.
        // Multiplying first keeps the precision of integer division.
        long time = seekBar.getProgress() * getDuration() / 100;
        v = seekBar.getProgress();
        s.seekTo(time);
        Log.i("JZVD", "seekTo " + time + " [" + this.hashCode() + "] ");
        K0();
    }

    /**
     * Stores the callback used by the prev and next buttons. Passing null makes those buttons do
     * nothing.
     */
    public void setVideoListener(TrackListener listener) {
        this.trackListener = listener;
    }

    @Override
    public void t() {
        Runtime.getRuntime().gc();
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ");
        e();
        k();
        l();
        m();
        z();
        w.m(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        w.l(getContext(), f.d(), 0);
        if (d == 1) {
            if (Jzvd.B0.size() == 0) {
                g();
            } else {
                q();
            }
        }
        g0();
    }

    public void onPlayHook() {

    }

    @Override
    public void w() {
        Log.i("JZVD", "onPrepared  [" + this.hashCode() + "] ");
        c = 4;
        if (!G) {
            s.start();
            G = false;
        }
        if (f.d().toString().toLowerCase().contains("mp3") ||
                f.d().toString().toLowerCase().contains("wma") ||
                f.d().toString().toLowerCase().contains("aac") ||
                f.d().toString().toLowerCase().contains("m4a") ||
                f.d().toString().toLowerCase().contains("wav") ||
                f.d().toString().toLowerCase().contains("mp4")) {
            D();
        }
    }

    @Override
    public void x(int percent, long position, long duration) {
        super.x(percent, position, duration);
        // A position of 0 leaves the label unchanged. Otherwise the label shows the current and
        // total text from A and B as "current/total".
        if (position == 0) return;
        timeText.setText(A.getText().toString() + "/" + B.getText().toString());
    }

    @Override
    public void z() {
        super.z();
        Log.d("JZVD", "onStateAutoComplete: ");
        // On completion both halves show the total text from B, so the label reads full.
        timeText.setText(B.getText() + "/" + B.getText());
        stopButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_audio_stop));
    }

    public class ProgressTask extends Jzvd.c {
        /**
         * The timer thread only posts work to the UI thread. State is checked again there because
         * it can change before the posted work runs. A zero duration is replaced by 1 to avoid
         * dividing by zero; for example, 30000 of 120000 ms gives 25.
         */
        @Override
        public void run() {
            Log.d("JZVD", "ProgressTimerTask=state==" + c);
            if (c == 5 ||
                    c == 6 ||
                    c == 3 ||
                    c == 7) {
                Mp3VideoPlayer.this.post(() -> {
                    long position = getCurrentPositionWhenPlaying();
                    long duration = getDuration();
                    if (c == 5 ||
                            c == 6 ||
                            c == 3 ||
                            c == 7) {
                        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        Log.d("JZVD", "ProgressTimerTask = progress == " + progress + "    " + position);
                        x(progress, position, duration);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the host to switch tracks from the prev and next buttons.
     */
    public interface TrackListener {
        void playPrevious();

        void playNext();
    }
}
