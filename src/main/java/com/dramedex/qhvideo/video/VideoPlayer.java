package com.dramedex.qhvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.w;

import com.app.commonutil.ActivityUtils;
import com.dramedex.qhvideo.R;

/**
 * Player view that adds a share/collect bar and a bottom play button on top of JzvdStd; the share
 * bar is hidden again after z0 runs.
 */
public class VideoPlayer extends JzvdStd implements View.OnClickListener{
    private LinearLayout shareLayout;
    private ImageView playIcon;
    private ImageView shareIcon;
    private ImageView collectIcon;

    public ImageView getCollectView(){
        return collectIcon;
    }

    public ImageView getShareView(){
        return shareIcon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views are looked up only after super.s has inflated the layout from getLayoutId, so calling
     * findViewById earlier would return null.
     */
    @Override
    public void s(Context context) {
        super.s(context);
        shareLayout = findViewById(R.id.lin_video_player_share);
        playIcon = findViewById(R.id.start_bottom);
        shareIcon = findViewById(R.id.iv_video_player_share);
        collectIcon = findViewById(R.id.iv_video_player_collect);
        playIcon.setOnClickListener(this);
        // The share icon is always hidden here; only the collect icon is left visible in the bar.
        shareIcon.setVisibility(GONE);
    }

    @Override
    public void H0(int viewId, int duration, int position, int alpha, int totalDuration, int lastViewId, int viewIdOld) {
        super.H0(viewId, duration, position, alpha, totalDuration, lastViewId, viewIdOld);
        // The share bar follows the first visibility argument only when d is 1; in any other case
        // it keeps its current state.
        if(d == 1) {
            shareLayout.setVisibility(viewId);
        }
    }

    @Override
    public void L() {
        super.L();
        shareLayout.setVisibility(VISIBLE);
        Q0.setVisibility(View.VISIBLE);

    }

    @Override
    public void M() {
        super.M();
        shareLayout.setVisibility(GONE);
        N0.setVisibility(VISIBLE);
        Q0.setVisibility(View.GONE);
    }

    /**
     * The bottom icon shows the play image when c is 5 and the stop image in every other state.
     */
    @Override
    public void M0() {
        super.M0();
        if(c==5){
            playIcon.setImageResource(R.mipmap.icon_video_bottom_play);
        }else{
            playIcon.setImageResource(R.mipmap.icon_video_bottom_stop);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // When Jzvd.d() returns true the back press is consumed there, and the top activity is
            // not finished.
            case R.id.back:
                if (Jzvd.d()) {
                    return;
                }
                ActivityUtils.getTopActivity().finish();
                break;
            case R.id.start_bottom:
                // bottom bar button toggles playback depending on the current state
                if (f == null || f.b.isEmpty() || f.d() == null) {
                    return;
                }
                if (c == 0) {
                    // Local paths ("file" or "/"), the case where w.k(b0) is true, and the G0 flag
                    // all start playback directly; any other source goes through W() first.
                    if (f.d().toString().startsWith("file") || f.d().toString().startsWith("/") ||
                            w.k(b0) ||
                            Jzvd.G0) {
                        b0();
                    } else {
                        W();
                    }
                } else if (c == 5) {
                    Log.d("JZVD", "pauseVideo [" + hashCode() + "] ");
                    s.pause();
                    C();
                } else if (c == 6) {
                    s.start();
                    D();
                } else if (c == 7) {
                    b0();
                }
                break;
        }
    }

    @Override
    public void z0() {
        super.z0();
        post(()->{
            shareLayout.setVisibility(GONE);
        });
    }
}
