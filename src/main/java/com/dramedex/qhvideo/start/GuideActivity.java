/*
 * Runs a full-screen introduction made of swipeable image pages with a row of dot indicators.
 * initViews inflates one page and creates one dot per entry of imageResIds; initViewPager then
 * hands the pages to an adapter and listens for page changes. init calls them in that order
 * because the adapter takes the already filled list. currentPosition is shared state: updateDots
 * moves the enabled dot from it to the new page, whether the change came from a swipe or a dot
 * tap.
 */
package com.dramedex.qhvideo.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.WindowUtils;
import com.app.corebase.base.AbsActivity;
import com.dramedex.qhvideo.R;

import java.util.ArrayList;

public class GuideActivity extends AbsActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * The length of this array sets how many pages and dots are built.
     */
    private int[] imageResIds = new int[]{};

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll)
    LinearLayout ll;

    private int currentPosition;
    /**
     * Sized from imageResIds when the fields initialise. initViews writes dotViews[i] for each
     * image, so the two arrays must have the same length.
     */
    private ImageView[] dotViews = new ImageView[imageResIds.length];

    private void initViews() {
        for (int i = 0; i < imageResIds.length; i++) {
            View pageView = getLayoutInflater().inflate(R.layout.activity_guide_item, null);
            ImageView image = pageView.findViewById(R.id.iv_welcome);
            image.setImageResource(imageResIds[i]);
            pageViews.add(pageView);

            ImageView iv = new ImageView(mContext);
            int padding = (int) ResourceUtils.getDimension(R.dimen.welcome_dot_padding);
            iv.setPadding(padding, 0, padding, 0);
            iv.setImageResource(R.drawable.selector_guide_dot_src);
            ll.addView(iv);
            dotViews[i] = iv;
            dotViews[i].setEnabled(false);
            dotViews[i].setOnClickListener(this);
            // The tag holds the dot's page index, which onClick reads back to know which page to
            // show.
            dotViews[i].setTag(i);

        }
        //设置当前页的圆点选中
        currentPosition = 0;
        if (dotViews.length > 0)
            dotViews[0].setEnabled(true);

    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(2);
        //设置viewpager的适配器
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void updateDots (int position) {
        // Out-of-range positions and the current position are ignored. For example, with
        // currentPosition 0, position 2 enables dot 2, disables dot 0 and stores 2.
        if (position < 0 || position > pageViews.size() - 1 || currentPosition == position)
            return;
        dotViews[position].setEnabled(true);
        dotViews[currentPosition].setEnabled(false);
        currentPosition = position;
    }

    private void goToPage (int position) {
        if (position < 0 || position >= pageViews.size())
            return;
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        // Full-screen mode is applied in this hook, before the content view is set.
        new WindowUtils.Builder(this)
                .setMode(WindowUtils.MODE_FULLSCREEN)
                .build()
                .apply();
    }

    @Override
    protected void init() {
        super.init();
        initViews();
        initViewPager();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    /**
     * ViewPager的数据适配器
     */
    class GuidePagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public GuidePagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return null != pages ? pages.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object. isViewFromObject can then
            // compare by identity, and destroyItem removes that same view. Pages stay in the list
            // and are added back when revisited.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem also triggers onPageSelected, which updates the dots. The later
        // updateDots call then finds currentPosition equal to select and returns.
        final int select = (int) v.getTag();
        goToPage(select);
        updateDots(select);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
