/*
 * Binds HomeFragment's five @BindView fields by resource id from the root view given to the
 * constructor and sets them back to null in unbind, after which the binding holds no fragment.
 * Each lookup also passes the name of the field it fills.
 */
package com.dramedex.qhvideo.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

/**
 * <li>文件名称: HomeFragment_ViewBinding</li>
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.ivHomeLogo = ViewFinder.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
        target.ivHomeHis = ViewFinder.findRequiredViewAsType(source, R.id.iv_home_his, "field 'ivHomeHis'", ImageView.class);
        target.etHomeSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_home_search, "field 'etHomeSearch'", UIEditText.class);
        target.tabSegment = ViewFinder.findRequiredViewAsType(source, R.id.tab_home, "field 'tabSegment'", UITabSegment.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.pager_home, "field 'viewPager'", UIViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is cleared, so the fragment must not touch these
        // views after unbind.
        target.ivHomeLogo = null;
        target.ivHomeHis = null;
        target.etHomeSearch = null;
        target.tabSegment = null;
        target.viewPager = null;
    }
}
