package com.app.compoment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.compoment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar. Tabs show a text, optionally with a normal and a selected icon above it, in the normal
 * or the selected colour; an indicator line sits under the selected tab's text. A tap selects the
 * tab (or, when it was already selected, reports a reselect; a second tap within the double-tap
 * time reports a double tap). setupWithViewPager keeps the selected tab and a pager's page in
 * step.
 */
public class UITabSegment extends HorizontalScrollView {

    /**
     * Tabs take the width of their content; the bar scrolls when they do not fit.
     */
    private static final int MODE_SCROLLABLE = 0;
    /**
     * Tabs share the width of the bar equally.
     */
    public static final int MODE_FIXED = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final TabContainer container;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private int mode = MODE_SCROLLABLE;
    private int selectedIndex = -1;
    private int normalColor;
    private int selectedColor;
    private int indicatorColor;
    /**
     * Until setIndicatorColor is called, the indicator has the selected colour.
     */
    private boolean indicatorColorSet;
    private ViewPager viewPager;
    private int lastClickIndex = -1;
    private long lastClickTime;

    public UITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.ui_tab_indicator_height);
        tabPadding = getResources().getDimensionPixelSize(R.dimen.ui_tab_padding);
        normalColor = ContextCompat.getColor(context, R.color.ui_config_color_gray);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        // With resolveRefs true, a reference to a colour resource is followed to its value.
        selectedColor = accent.data;
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to the bar's width, so MODE_FIXED tabs can share it by weight.
        setFillViewport(true);
        container = new TabContainer(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds a tab at the end.
     *
     * @return this, for chaining
     */
    public UITabSegment addTab(Tab tab) {
        tabs.add(tab);
        // The view is added before updateTabView, which finds it by index; tabs and container
        // children must stay in the same order.
        container.addView(createTabView(), tabLayoutParams());
        // No tab is selected by adding; selectedIndex stays -1 until selectTab.
        updateTabView(tabs.size() - 1);
        return this;
    }

    /**
     * Shows every tab's text and icon again in its normal or selected state; addTab already does
     * so for the tab it adds.
     */
    public void notifyDataChanged() {
        refreshTabViews();
    }

    /**
     * Selects a tab: the previously selected one gets onTabUnselected, this one onTabSelected, and
     * a pager set up with setupWithViewPager moves to the same page. Selecting the selected tab
     * again only reports onTabReselected.
     */
    public void selectTab(int index) {
        if (index == selectedIndex) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(index);
            }
            return;
        }
        int previous = selectedIndex;
        // Set before the updates, since updateTabView decides the selected state from
        // selectedIndex.
        selectedIndex = index;
        if (previous != -1) {
            updateTabView(previous);
        }
        updateTabView(index);
        container.invalidate();
        scrollToTab(index);
        if (previous != -1) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(index);
        }
        // Setting the page only when it differs, together with the check in onPageSelected, keeps
        // a tab change and a page change from calling each other back. The page changes without
        // animation.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * @param mode MODE_SCROLLABLE (0, the default) or MODE_FIXED (1)
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Existing tab views get new params so the mode change applies to them too.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setDefaultNormalColor(@ColorInt int color) {
        normalColor = color;
        refreshTabViews();
    }

    public void setDefaultSelectedColor(@ColorInt int color) {
        selectedColor = color;
        refreshTabViews();
    }

    public void setIndicatorColor(@ColorInt int color) {
        indicatorColor = color;
        indicatorColorSet = true;
        container.invalidate();
    }

    /**
     * Does nothing: no tab here shows a badge, so there is none to hide.
     */
    public void hideTabBadge(int index) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Ties the tabs added by hand to a pager: selecting a tab shows its page and a page change
     * selects its tab; the pager's current page is selected now.
     *
     * @param useAdapterTitle not read; the tabs added by hand are kept
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages without a tab are ignored. A page that is already selected does not report
                // a reselect.
                if (position != selectedIndex && position < tabs.size()) {
                    selectTab(position);
                }
            }
        });
        int current = pager.getCurrentItem();
        if (current != selectedIndex && current < tabs.size()) {
            selectTab(current);
        }
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        // For example, with a 300 ms timeout, taps on tab 2 at 1000 ms and 1200 ms make a double
        // tap. A third tap at 1350 ms does not, because lastClickTime was reset to 0. The first
        // tap of a pair still selects or reselects.
        boolean doubleTap = index == lastClickIndex && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickIndex = index;
        // After a double tap the next tap starts a new pair.
        lastClickTime = doubleTap ? 0 : now;
        if (doubleTap) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onDoubleTap(index);
            }
        } else {
            selectTab(index);
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * A tab view: the text (with the icon above it) centred.
     */
    private View createTabView() {
        Context context = getContext();
        RelativeLayout tabView = new RelativeLayout(context);
        tabView.setPadding(tabPadding, 0, tabPadding, 0);

        TextView textView = new TextView(context);
        textView.setId(R.id.ui_tab_item_text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_tab_text_size));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabView.addView(textView, textParams);

        // The index is looked up at click time, so it follows the view's current place in the
        // container.
        tabView.setOnClickListener(v -> onTabClick(container.indexOfChild(v)));
        return tabView;
    }

    private void refreshTabViews() {
        for (int i = 0; i < tabs.size(); i++) {
            updateTabView(i);
        }
        container.invalidate();
    }

    /**
     * Shows a tab's text and icon in its normal or selected state.
     */
    private void updateTabView(int index) {
        Tab tab = tabs.get(index);
        View tabView = container.getChildAt(index);
        boolean selected = index == selectedIndex;
        int color = selected ? selectedColor : normalColor;
        tabView.setSelected(selected);

        TextView textView = tabView.findViewById(R.id.ui_tab_item_text);
        textView.setText(tab.text);
        textView.setTextColor(color);
        Drawable icon = tab.normalIcon;
        // A selected tab without a selected icon shows its normal icon; with neither icon set,
        // none is shown.
        if (selected && tab.selectedIcon != null) {
            icon = tab.selectedIcon;
        }
        // The icon is the text view's top compound drawable at its intrinsic size, so it sits
        // above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    /**
     * Scrolls a laid-out tab to the middle of the bar, as far as the bar can scroll.
     */
    private void scrollToTab(int index) {
        View tabView = container.getChildAt(index);
        // Before layout the width is 0 and nothing scrolls. For example, a tab at left 400 and 200
        // wide in a 600 px bar scrolls to 200; the scroll view clamps values outside its range.
        if (mode == MODE_SCROLLABLE && tabView.getWidth() > 0) {
            smoothScrollTo(tabView.getLeft() + tabView.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    /**
     * Row of tab views that draws the indicator under the selected tab's text.
     */
    private class TabContainer extends LinearLayout {

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // With no selection (-1), or an index past the children, no indicator is drawn.
            if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
                return;
            }
            View tabView = getChildAt(selectedIndex);
            View textView = tabView.findViewById(R.id.ui_tab_item_text);
            indicatorPaint.setColor(indicatorColorSet ? indicatorColor : selectedColor);
            // Spans the text, not the whole tab: the text's edges inside the tab plus the tab's
            // left. A tab at 300 with text from 24 to 120 gives 324 to 420, along the bottom
            // indicatorHeight pixels.
            canvas.drawRect(tabView.getLeft() + textView.getLeft(), getHeight() - indicatorHeight,
                    tabView.getLeft() + textView.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * A tab: a text, optionally with a normal and a selected icon.
     */
    public static class Tab {
        private final CharSequence text;
        private final Drawable normalIcon;
        private final Drawable selectedIcon;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        /**
         * @param dynamicChangeIconColor not read; the icons keep their own colours
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
