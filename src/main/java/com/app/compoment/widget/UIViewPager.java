package com.app.compoment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose touch paging can be switched off; setCurrentItem works either way.
 */
public class UIViewPager extends ViewPager {

    private boolean swipeable = true;

    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param swipeable false: swipes no longer change the page, and touches go on to the pages
     */
    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the pages' child views receive the touches. setCurrentItem still
        // changes the page.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swipeable is false, this also drops touches the pager would otherwise consume.
        return swipeable && super.onTouchEvent(ev);
    }
}
