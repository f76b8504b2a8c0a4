/*
 * Banner that pages through a list of items in a ViewPager, with one indicator image per item and
 * an optional timed advance. Callers chain the setters, then call setupAdapter. It builds a
 * ViewPagerAdapter over the same items list, registers this view as the page listener, draws the
 * indicators and starts the timer; setList later swaps the list contents and redraws. The timer
 * runs on a scheduler thread and only posts message 1 to the handler, which moves the pager one
 * page on. Each selected page is mapped back to an item index for the listener and the indicators.
 */
package com.app.compoment.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.app.compoment.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ViewHolderCreator;

/**
 * 通用的轮播图（支持自动滚动，支持指示器等）
 *
 */
public class CarouselBanner<T> extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnPageSelectedListener onPageSelectedListener;

    /*最外层布局*/
    private RelativeLayout bannerLayout;
    /*ViewPager*/
    private ViewPager viewPager;
    /**
     * Built by setupAdapter and reused by setList. It shares the items list, so changing that list
     * changes what it shows.
     */
    private ViewPagerAdapter adapter;
    /*指示器布局*/
    private LinearLayout indicatorLayout;
    /*指示器数据图*/
    private int[] indicatorDrawables;
    /*指示器列表*/
    private List<ImageView> indicatorViews = new ArrayList<>();
    /*数据列表*/
    private List<T> items = new ArrayList<T>();
    /*每一项的视图构建工厂*/
    private ViewHolderCreator viewFactory;
    /*底部距离*/
    private int indicatorBottomMargin = 10;
    /*指示器之间的间隔*/
    private int indicatorSpacing = 5;
    /*指示器大小*/
    private int indicatorSize = 7;
    /*自动轮播时间间隔，单位秒*/
    private long autoPlayInterval = 2;
    /*自动轮播开关*/
    private boolean autoPlay = false;
    /**
     * Read only in setupAdapter, and honoured there only when there is more than one item.
     */
    boolean loop = false;
    /**
     * Built once, then rescheduled by each later startAutoPlay.
     */
    TimerTask autoScrollTask;
    /**
     * The current schedule; stopAutoPlay cancels it and startAutoPlay replaces it.
     */
    ScheduledFuture<?> autoScrollFuture;

    /**
     * Each startAutoPlay call schedules a repeating run, which advances one page per interval until
     * stopAutoPlay cancels it.
     */
    ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(2);

    /**
     * Created with the looper of the thread that builds this view, so the page change runs there
     * and not on a scheduler thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // In loop mode, the adapter's finishUpdate moves the pager back to the middle
                // block whenever it lands on the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };

    public interface OnPageSelectedListener {
        /**
         * 选中page
         *
         * @param position
         */
        void onPageSelected(int position);
    }

    public interface OnItemClickListener {
        /**
         * 点击监听
         *
         * @param position 下标
         */
        void onItemClick(int position);
    }

    public CarouselBanner(Context context) {
        this(context, null);
    }

    public CarouselBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 创建指示器
     */
    private void createIndicators() {
        // Clears the old indicators first, so each call rebuilds one per item rather than adding
        // more.
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        /* 指示器数据图为空，或者数据为空直接返回 */
        if (indicatorDrawables == null || indicatorDrawables.length <= 0 || items == null || items.size() <= 1) {
            return;
        }
        /* 构建多个view添加到布局，用于指示器 */
        for (int i = 0; i < items.size(); i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams params;
            // A size of WRAP_CONTENT lets the image take its drawable's own size; any other value
            // is read as dp. The bottom margin, by contrast, is used as pixels unchanged.
            if (indicatorSize == LinearLayout.LayoutParams.WRAP_CONTENT) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(dp2px(indicatorSize), dp2px(indicatorSize));
            }
            params.rightMargin = dp2px(indicatorSpacing);
            params.bottomMargin = indicatorBottomMargin;
            view.setLayoutParams(params);
            // The first indicator uses the selected image, matching the pager's first page. For 3
            // items the images are selected, unselected, unselected.
            if (indicatorViews.isEmpty()) {
                view.setImageResource(indicatorDrawables[1]);
            } else {
                view.setImageResource(indicatorDrawables[0]);
            }
            indicatorViews.add(view);
            indicatorLayout.addView(view);
        }
    }

    /**
     * dp2px
     *
     * @param dpValue
     * @return
     */
    private int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 选中对应的指示器
     *
     * @param position
     */
    private void selectIndicator(int position) {
        // Position is an item index, not a pager position; the loop does nothing when no
        // indicators were made.
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setImageResource(indicatorDrawables[1]);
            } else {
                indicatorViews.get(i).setImageResource(indicatorDrawables[0]);
            }
        }
    }

    /**
     * 设置所有数据并且刷新
     */
    public void setupAdapter() {
        /* 创建适配器 */
        adapter = new ViewPagerAdapter<T>(viewFactory, items);
        // Looping needs more than one item, or a single page would just repeat 100 times.
        if (items != null && items.size() > 1 && loop) {
            adapter.setLoop(true);
        } else {
            adapter.setLoop(false);
        }
        adapter.setOnItemClickListener(onItemClickListener);
        viewPager.setAdapter(adapter);
        /* 监听页面滑动 */
        viewPager.addOnPageChangeListener(this);
        /*创建指示器*/
        createIndicators();
        /*开始自动轮播*/
        startAutoPlay();
    }

    /**
     * 初始化视图Item
     */
    void initView() {
        // Inflated into this view with attach set, so the views found are children of the banner.
        View view = LayoutInflater.from(context).inflate(R.layout.common_banner, this, true);
        bannerLayout = view.findViewById(R.id.rel_banner_layout);
        /*ViewPager*/
        viewPager = view.findViewById(R.id.vp_carouse);
        /*指示器*/
        indicatorLayout = view.findViewById(R.id.lin_carouse);
    }

    /**
     * 设置数据刷新
     *
     * @param temp 数据
     */
    public void setList(List<T> temp) {
        // A null list is ignored and the current items stay.
        if (temp != null) {
            // Stops the timer before the list changes; startAutoPlay below schedules again with a
            // full first interval.
            stopAutoPlay();
            items.clear();
            items.addAll(temp);
            // Set again, as the pager keeps the pages it has built when only notified; it starts
            // again at the first page, which the new indicators show selected.
            viewPager.setAdapter(adapter);
            //重新创建指示器
            createIndicators();
            startAutoPlay();
        }
    }

    /**
     * Takes effect at the next startAutoPlay, including the ones run by setupAdapter and setList.
     */
    public CarouselBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置自动播放间隔，单位秒
     * */
    public CarouselBanner setAutoPlayInterval(long autoPlayInterval) {
        // Used both as the first delay and as the period. It must be above zero, since
        // scheduleAtFixedRate rejects a period of zero or less.
        this.autoPlayInterval = autoPlayInterval;
        return this;
    }

    public CarouselBanner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * Unlike setList, this only refills the held list; pages, indicators and the timer stay as
     * they are until setupAdapter runs.
     */
    public CarouselBanner setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public CarouselBanner setViewFactory(ViewHolderCreator viewFactory) {
        this.viewFactory = viewFactory;
        return this;
    }

    public CarouselBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Forwards to an adapter that already exists, so the listener works whether it is set
        // before or after setupAdapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
        return this;
    }

    public CarouselBanner setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
        return this;
    }

    /**
     * 指示器数据图
     *
     * @param indicatorDrawables 第1个是未选中时候的背景，第2个是选中时背景
     * @return CarouselBanner
     */
    public CarouselBanner setIndicatorDrawables(int[] indicatorDrawables) {
        // The array needs at least two entries, since index 0 and index 1 are both read once
        // indicators exist.
        this.indicatorDrawables = indicatorDrawables;
        return this;
    }

    /**
     * 设置页面间隔和ViewPager左右边距
     * @param pageWidth    ViewPager左右边距，仅在页面间隔不为0时生效
     * @param pageMargin   0不需要间隔。
     * @return 返回CarouselBanner
     */
    public CarouselBanner setPageSpacing(int pageMargin, int pageWidth) {
        // A non-zero margin keeps three pages off screen and turns off clipping in the pager and
        // the outer layout. This lets neighbouring pages be drawn beside the current one.
        if (pageMargin != 0) {
            viewPager.setOffscreenPageLimit(3);
            viewPager.setClipChildren(false);
            bannerLayout.setClipChildren(false);
        }
        if (pageMargin != 0) {
            /*显示前一项和下一项，需要设置左右边距*/
            ViewGroup.MarginLayoutParams relativeParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            // The same width is applied on both sides of the pager, narrowing it so the neighbours
            // show in the gap.
            relativeParams.leftMargin = pageWidth;
            relativeParams.rightMargin = pageWidth;
        }
        /*ViewPager item之间的左右间隔*/
        viewPager.setPageMargin(pageMargin);

        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (onPageSelectedListener != null && adapter != null) {
            // The pager position is reduced to an item index; in loop mode with 3 items, position
            // 151 gives 151 % 3 = 1.
            onPageSelectedListener.onPageSelected(adapter.getRealPosition(position));
        }
        selectIndicator(adapter.getRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public CarouselBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {

        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public CarouselBanner setIndicatorBottomMargin(int indicatorBottomMargin) {
        this.indicatorBottomMargin = indicatorBottomMargin;
        return this;
    }

    public CarouselBanner setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        // Schedules only when auto play is on and there is more than one item; stopAutoPlay above
        // has already cancelled any earlier run.
        if (autoPlay && items != null && items.size() > 1) {
            if (autoScrollTask == null) {
                autoScrollTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                };
            }
            // The interval is in seconds, for the first run and between runs.
            autoScrollFuture = scheduler.scheduleAtFixedRate(autoScrollTask, autoPlayInterval, autoPlayInterval, TimeUnit.SECONDS);
        }
    }

    public void stopAutoPlay() {
        if (autoScrollFuture != null) {
            // cancel(false) lets a run already in progress finish, so a message sent just before
            // the cancel may still turn the page.
            autoScrollFuture.cancel(false);
        }
    }
}
