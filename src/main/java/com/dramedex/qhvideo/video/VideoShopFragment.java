/*
 * Hosts the video shop tabs. init sets up a pager whose first page is a VideoRecFragment, and
 * addClassifies later appends one VideoOthFragment and one tab per classify reported by that page.
 * selectClassify maps a classify id to its tab; it is driven by child clicks in the recommend list
 * and by "videoShopSwitchTab" events. The search box opens the search screen, and the history icon
 * opens the history screen for a logged-in user or the login screen otherwise.
 */
package com.dramedex.qhvideo.video;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.StringUtils;
import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.corebase.app.AppFunction;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.mine.ActivityNo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxClickBinder;

public class VideoShopFragment extends AbsFragment {

    @BindView(R.id.iv_video_his)
    ImageView ivVideoHis;
    @BindView(R.id.et_video_search)
    EditText etVideoSearch;
    @BindView(R.id.tab_video)
    UITabSegment tabVideo;
    @BindView(R.id.pager_video)
    UIViewPager pagerVideo;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Backing list for the pager: index 0 is the recommend page and index i+1 is the page for
     * classifies entry i.
     */
    private List<AbsFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_shop;
    }

    private List<ClassifyBean> classifies = new ArrayList<>();

    /**
     * Ids are checked in order and the first match wins; an empty id or no match leaves the tab
     * unchanged. Example: a match at classifies index 2 selects tab 3.
     */
    protected void selectClassify(String id){
        if(StringUtils.isNotEmpty(id) && classifies!=null && classifies.size()>0){
            for(int i=0;i<classifies.size();i++){
                if(id.equals(classifies.get(i).getId())){
                    // tab 0 is the recommend page, classify tabs follow it
                    tabVideo.selectTab(i+1);
                    break;
                }
            }
        }
    }

    protected void addClassifies(List<ClassifyBean> classifies){
        // Classifies are added only while the pager holds just the recommend page, so a later
        // recommend refresh does not append the same tabs twice.
        if(pagerAdapter.getCount()==1 && classifies!=null && classifies.size()>0){
            this.classifies.addAll(classifies);
            for(ClassifyBean item:classifies){
                fragments.add(VideoOthFragment.newInstance(item.getId()));
                tabVideo.addTab(new UITabSegment.Tab(item.getTitle()));
            }
            pagerAdapter.notifyDataSetChanged();
            pagerVideo.getAdapter().notifyDataSetChanged();
            // The offscreen limit grows with the page count, so classify pages are kept alive
            // rather than recreated when swiping.
            pagerVideo.setOffscreenPageLimit(fragments.size());
            tabVideo.notifyDataChanged();
        }
    }

    @Override
    protected void init() {
        super.init();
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
        // The recommend page is added before the adapter is attached, so getCount is already 1
        // when the pager first reads it.
        fragments.add(VideoRecFragment.newInstance(""));
        pagerVideo.setOffscreenPageLimit(3);
        pagerVideo.setAdapter(pagerAdapter);
        tabVideo.addTab(new UITabSegment.Tab("精选影像"));
        tabVideo.setupWithViewPager(pagerVideo,false);
        tabVideo.selectTab(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Disabling touch focus stops the box from taking input, so a tap only triggers the bound
        // click that opens SearchActivity.
        etVideoSearch.setFocusableInTouchMode(false);
        RxClickBinder.bind(mRxManager,etVideoSearch,(Object o)-> ActivityUtils.startActivity(SearchActivity.class));
        RxClickBinder.bind(mRxManager,ivVideoHis,(Object o)->{
            if(AppFunction.isLogin()){
                Bundle bundle=new Bundle();
                bundle.putString("title","浏览记录");
                ActivityUtils.startActivity(bundle,ActivityNo.class);
            }else{
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });
        // Event values are cast to String and treated as a classify id; the observer follows this
        // fragment's lifecycle.
        LiveEventBus.get("videoShopSwitchTab").observe(this,(value)->{
            selectClassify((String) value);
        });
    }
}
