/*
 * Shows a fixed layout whose top-bar title comes from the "title" intent extra; getTopTitle
 * returns the empty default until beforeContentView stores the extra, or null if the extra is
 * absent.
 */
package com.dramedex.qhvideo.mine;

import com.app.corebase.base.AbsActivity;
import com.dramedex.qhvideo.R;

public class ActivityNo extends AbsActivity {

    private String title = "";
    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected String getTopTitle() {
        return title;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_no;
    }

}
