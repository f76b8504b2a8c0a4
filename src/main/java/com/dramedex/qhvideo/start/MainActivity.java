/*
 * Hosts the app's three main screens in a non-swipeable pager controlled by a bottom tab bar. init
 * builds the fragment list, then the adapter that reads from it, then the tabs, whose listener
 * switches pages. The tab index is used directly as the pager position, so fragment order and tab
 * order must agree. An event-bus message selects the second tab from elsewhere, and the back key
 * must be pressed twice within two seconds to exit.
 */
package com.dramedex.qhvideo.start;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StatusBarUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.corebase.app.AppFunction;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.home.HomeFragment;
import com.dramedex.qhvideo.mine.MineFragment;
import com.dramedex.qhvideo.video.VideoShopFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabs)
    UITabSegment mainTabs;
    @BindView(R.id.main_pager)
    UIViewPager mViewPager;

    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long backPressedTime = 0;


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        VideoShopFragment videoShopFragment = new VideoShopFragment();
        fragments.add(videoShopFragment);

        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);
    }

    private void initPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public AbsFragment createFragment(int position) {
                // Each page comes from the prebuilt list and is cast to AbsFragment, so every
                // entry in fragments must be an AbsFragment.
                return (AbsFragment) fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers the other two pages, so their fragments are kept rather than
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(3);


    }

    private void initTabs() {
        int defaultColor = ResourceUtils.getColor(R.color.main_tab_normal);
        int tintColor = ResourceUtils.getColor(R.color.main_tab_select);

        mainTabs.setDefaultNormalColor(defaultColor);
        mainTabs.setDefaultSelectedColor(tintColor);

        UITabSegment.Tab tab1 =
                new UITabSegment.Tab(ResourceUtils.getDrawable(R.mipmap.icon_tabbar_home), ResourceUtils.getDrawable(R.mipmap.icon_tabbar_home_select), "首页", false);
        UITabSegment.Tab tab2 =
                new UITabSegment.Tab(ResourceUtils.getDrawable(R.mipmap.icon_tabbar_video), ResourceUtils.getDrawable(R.mipmap.icon_tabbar_video_select), "影像馆", false);
        UITabSegment.Tab tab3 =
                new UITabSegment.Tab(ResourceUtils.getDrawable(R.mipmap.icon_tabbar_mine), ResourceUtils.getDrawable(R.mipmap.icon_tabbar_mine_select), "我的", false);

        mainTabs.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3);

        mainTabs.setMode(UITabSegment.MODE_FIXED);
        // The first tab is selected before the listener below is attached, so that listener gets
        // no call for it.
        mainTabs.selectTab(0);

        // With swiping off, pages change only through tab selection.
        mViewPager.setSwipeable(false);
        mainTabs.addOnTabSelectedListener(new UITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mainTabs.hideTabBadge(index);
                // false switches pages without the scroll animation. Index 2 is the third
                // fragment, MineFragment, which gets setLightMode; the other tabs get setDarkMode.
                mViewPager.setCurrentItem(index, false);
                if (index == 2) {
                    StatusBarUtils.setLightMode(MainActivity.this);
                } else {
                    StatusBarUtils.setDarkMode(MainActivity.this);
                }
            }

            @Override
            public void onTabReselected(int index) {
                mainTabs.hideTabBadge(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }


    @Override
    protected void init() {
        initFragments();
        initPager();
        initTabs();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Any post on this key, whatever its value, selects tab 1, the video shop page.
        LiveEventBus.get("mainSwitchVideoShop").observe(this, aBoolean -> {
            mainTabs.selectTab(1);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at t shows the hint and stores t. Another press at t+1500 ms
            // is within 2000 and exits, while a press at t+2500 shows the hint again and restarts
            // the window. Returning true skips super.onKeyDown for back presses.
            if ((System.currentTimeMillis() - backPressedTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                backPressedTime = System.currentTimeMillis();
            } else {
                AppFunction.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
