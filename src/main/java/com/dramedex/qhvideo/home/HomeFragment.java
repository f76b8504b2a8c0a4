/*
 * Hosts the home screen: a search field, a history button, and a tab strip paired with a pager
 * whose pages come from the shared fragments list. init creates the pager with one recommend page
 * and its tab. addTabs later appends one page and one tab for each classify that matches a display
 * flag, in the same order, so tab i stays paired with page i. HomeRecFragment calls addTabs with
 * the navigation list from its first-page result.
 */
package com.dramedex.qhvideo.home;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.compoment.widget.textview.UIEditText;
import com.app.corebase.app.AppFunction;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.mine.ActivityNo;
import com.dramedex.qhvideo.video.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxClickBinder;

/**
 * <li>文件名称: HomeFragment</li>
 */
public class HomeFragment extends AbsFragment {
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_his)
    ImageView ivHomeHis;
    @BindView(R.id.et_home_search)
    UIEditText etHomeSearch;
    @BindView(R.id.tab_home)
    UITabSegment tabSegment;
    @BindView(R.id.pager_home)
    UIViewPager viewPager;
    /**
     * Pages in tab order; the pager adapter reads this list live, so additions show up after
     * notifyDataSetChanged.
     */
    private List<AbsFragment> fragments = new ArrayList<>();
    private List<ClassifyBean> classifies = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Called by HomeRecFragment with the navigation list from its first-page result.
     */
    protected void addTabs(List<ClassifyBean> classifies) {
        // tabs are added only once, while just the recommend page exists
        if (pagerAdapter.getCount() == 1) {
            // A null or empty list skips everything; since the count then stays at one, as it also
            // does when no classify matches a flag, a later call can still add tabs.
            if (classifies != null && classifies.size() > 0) {
                for (ClassifyBean classifyBean : classifies) {
                    // The first matching display flag wins. A classify matching none gets neither
                    // a tab nor a page, so tabs and pages stay in step.
                    if (classifyBean.isDisplayImg())
                        fragments.add(ImageFragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayVideoAudio())
                        fragments.add(AudioFragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayVideoShort1())
                        fragments.add(VideoShort1Fragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayVideoShort2())
                        fragments.add(VideoShort2Fragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayVideo2())
                        fragments.add(Video2Fragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayVideo1())
                        fragments.add(Video1Fragment.newInstance(classifyBean.getId()));
                    else if (classifyBean.isDisplayWeb())
                        fragments.add(WebFragment.newInstance(classifyBean.getUrl()));
                    else continue;
                    tabSegment.addTab(new UITabSegment.Tab(classifyBean.getTitle()));
                }
                pagerAdapter.notifyDataSetChanged();
                viewPager.getAdapter().notifyDataSetChanged();
                // A limit equal to the page count keeps every page alive while swiping; e.g. the
                // recommend page plus four classify pages gives a limit of five.
                viewPager.setOffscreenPageLimit(fragments.size());
                tabSegment.notifyDataChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // Pages are served straight from fragments, so createFragment returns the same instance
        // for a position each time and the count grows with the list.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public AbsFragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        fragments.add(HomeRecFragment.newInstance());
        // Starting limit before any classify page exists; addTabs replaces it with the page count.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        tabSegment.addTab(new UITabSegment.Tab("推荐"));
        tabSegment.setupWithViewPager(viewPager, false);
        // The recommend tab, the only one so far, is selected at start.
        tabSegment.selectTab(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With focus in touch mode turned off, a tap does not start editing; the click binding
        // below opens SearchActivity instead.
        etHomeSearch.setFocusableInTouchMode(false);
        RxClickBinder.bind(mRxManager, etHomeSearch, o -> ActivityUtils.startActivity(SearchActivity.class));
        RxClickBinder.bind(mRxManager, ivHomeHis, o -> {
            // History needs a signed-in user; otherwise the tap leads to LoginActivity and nothing
            // else.
            if (!AppFunction.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "浏览记录");
            ActivityUtils.startActivity(bundle, ActivityNo.class);
        });
    }
}
