/*
 * Hosts two message list pages in a swipeable pager with a tab bar above it. Both fragments are
 * created at once and handed out by position through an inline adapter.
 */
package com.dramedex.qhvideo.mine;

import butterknife.BindView;

import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.corebase.base.AbsActivity;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends AbsActivity {

    @BindView(R.id.tab_msg)
    UITabSegment tabSegment;
    @BindView(R.id.pager_msg)
    UIViewPager viewPager;

    @Override
    public int getLayout() {
        return R.layout.activity_msg;
    }

    @Override
    protected String getTopTitle() {
        return "我的消息";
    }

    @Override
    protected void init() {
        super.init();
        // The adapter returns these same instances, so the pages keep their state. Position 0
        // loads type "2" and position 1 loads type "1".
        List<MsgFragment> fragments = new ArrayList<>();
        fragments.add(MsgFragment.newInstance("2"));
        fragments.add(MsgFragment.newInstance("1"));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public AbsFragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // There are only two pages, so a limit of 2 keeps both alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are added by hand in the same order as the fragments, so tab 0 sits over the type
        // "2" page and tab 1 over the type "1" page.
        tabSegment.addTab(new UITabSegment.Tab("已读"));
        tabSegment.addTab(new UITabSegment.Tab("未读"));
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.selectTab(0);
    }
}
