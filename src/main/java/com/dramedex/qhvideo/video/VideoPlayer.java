package com.dramedex.qhvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

import com.app.commonutil.ActivityUtils;
import com.dramedex.qhvideo.R;

/**
 * Player view that adds a share/collect bar and a bottom play button on top of JzvdStd; the share
 * bar is hidden again after dissmissControlView runs.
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
     * Views are looked up only after super.init has inflated the layout from getLayoutId, so calling
     * findViewById earlier would return null.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        shareLayout = findViewById(R.id.lin_video_player_share);
        playIcon = findViewById(R.id.start_bottom);
        shareIcon = findViewById(R.id.iv_video_player_share);
        collectIcon = findViewById(R.id.iv_video_player_collect);
        playIcon.setOnClickListener(this);
        // The share icon is always hidden here; only the collect icon is left visible in the bar.
        shareIcon.setVisibility(GONE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // The share bar follows the top bar's visibility only in SCREEN_FULLSCREEN; in any other case
        // it keeps its current state.
        if(screen == SCREEN_FULLSCREEN) {
            shareLayout.setVisibility(topCon);
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        shareLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        shareLayout.setVisibility(GONE);
        backButton.setVisibility(VISIBLE);
        titleTextView.setVisibility(View.GONE);
    }

    /**
     * The bottom icon shows the play image when state is STATE_PLAYING and the stop image in every other state.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if(state==STATE_PLAYING){
            playIcon.setImageResource(R.mipmap.icon_video_bottom_play);
        }else{
            playIcon.setImageResource(R.mipmap.icon_video_bottom_stop);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // When Jzvd.backPress() returns true the back press is consumed there, and the top activity is
            // not finished.
            case R.id.back:
                if (Jzvd.backPress()) {
                    return;
                }
                ActivityUtils.getTopActivity().finish();
                break;
            case R.id.start_bottom:
                // bottom bar button toggles playback depending on the current state
                if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    return;
                }
                if (state == STATE_NORMAL) {
                    // Local paths ("file" or "/"), a wifi connection, and the WIFI_TIP_DIALOG_SHOWED flag
                    // all start playback directly; any other source goes through showWifiDialog() first.
                    if (jzDataSource.getCurrentUrl().toString().startsWith("file") || jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                            JZUtils.isWifiConnected(jzvdContext) ||
                            Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                        startVideo();
                    } else {
                        showWifiDialog();
                    }
                } else if (state == STATE_PLAYING) {
                    Log.d("JZVD", "pauseVideo [" + hashCode() + "] ");
                    mediaInterface.pause();
                    onStatePause();
                } else if (state == STATE_PAUSE) {
                    mediaInterface.start();
                    onStatePlaying();
                } else if (state == STATE_AUTO_COMPLETE) {
                    startVideo();
                }
                break;
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        post(()->{
            shareLayout.setVisibility(GONE);
        });
    }
}
