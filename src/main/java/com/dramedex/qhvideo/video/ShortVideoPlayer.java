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
    public void Q(String url, String title) {
        super.Q(url, title);
    }

    @Override
    public void s(Context context) {
        super.s(context);
        E.setVisibility(GONE);
        D.setVisibility(GONE);
        O0.setVisibility(GONE);
        R0.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void k0() {
        super.k0();
        R0.setVisibility(GONE);
    }

    @Override
    public void F0() {
        super.F0();
        Log.i("JZVD", "click blank");
        x.performClick();
        E.setVisibility(GONE);
        D.setVisibility(GONE);
    }

    @Override
    public void m0() {
        super.m0();
        E.setVisibility(GONE);
        D.setVisibility(GONE);
    }

    @Override
    public void z0() {
        // States 0, 8 and 7 keep the controls visible. Otherwise the hiding is posted to the UI
        // thread, and the progress bar is hidden except when d is 2.
        if (c == 0 || c == 8 || c == 7)
            return;

        post(() -> {
            E.setVisibility(INVISIBLE);
            D.setVisibility(INVISIBLE);
            x.setVisibility(INVISIBLE);
            if (Y0 != null) Y0.dismiss();
            if (d != 2) O0.setVisibility(GONE);
        });
    }

    @Override
    public void H0(int state, int start, int vis, int stop, int center, int end, int bot) {
        D.setVisibility(4);
        E.setVisibility(4);
        x.setVisibility(vis);
        P0.setVisibility(stop);
        R0.setVisibility(8);
        O0.setVisibility(8);
        a1.setVisibility(bot);
    }

    @Override
    public void M0() {
        if (c == 5) {
            x.setVisibility(VISIBLE);
            x.setImageResource(R.mipmap.icon_play);
            W0.setVisibility(GONE);
        } else if (c == 8) {
            x.setVisibility(INVISIBLE);
            W0.setVisibility(GONE);
        } else if (c == 7) {
            x.setVisibility(VISIBLE);
            x.setImageResource(R.mipmap.icon_play);
            W0.setVisibility(VISIBLE);
        } else {
            x.setImageResource(R.mipmap.icon_play);
            W0.setVisibility(GONE);
        }
    }
}
