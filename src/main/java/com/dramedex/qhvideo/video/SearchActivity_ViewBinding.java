/*
 * Binds SearchActivity's five view fields by id and later clears them. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each lookup is required and cast to the field's type. unbind nulls the fields and the target, so
 * a second call throws IllegalStateException.
 */
package com.dramedex.qhvideo.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity targetTmp = target;
        // target is null only after an earlier unbind, so a repeated call fails rather than
        // passing quietly.
        if (targetTmp == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        targetTmp.etSearch = null;
        targetTmp.btnSearch = null;
        targetTmp.groupSearch = null;
        targetTmp.rvLoadmore = null;
        targetTmp.swRefesh = null;
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is the root, so this must run after the activity's content view is set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'",
                UIEditText.class);
        target.btnSearch = ViewFinder.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'",
                UIRoundButton.class);
        target.groupSearch = ViewFinder.findRequiredViewAsType(source, R.id.group_search, "field 'groupSearch'",
                ViewGroup.class);
        target.rvLoadmore = ViewFinder.findRequiredViewAsType(source, R.id.rv_loadmore, "field 'rvLoadmore'",
                RecyclerView.class);
        target.swRefesh = ViewFinder.findRequiredViewAsType(source, R.id.sw_refesh, "field 'swRefesh'",
                SwipeRefreshLayout.class);
    }
}
