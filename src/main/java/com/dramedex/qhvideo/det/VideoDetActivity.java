/*
 * Shows a video at the top of the screen and two tabbed pages under it, video info and comments,
 * both built for the id from the launching intent. init builds the pager and then asks the
 * presenter for the details. showVideoDet starts playback and hands the same details to the info
 * page. Every other presenter result, including collect results, goes to VideoDetViewNotifier. The
 * pages are kept in a fixed order, info at index 0 and comments at index 1, and both showVideoDet
 * and selectCommentTab rely on that order.
 */
package com.dramedex.qhvideo.det;

import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZUtils;

import com.app.commonutil.StatusBarUtils;
import com.app.commonutil.Utils;
import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;
import com.dramedex.qhvideo.video.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ImageLoader;

public class VideoDetActivity extends BaseActivity<VideoDetContact.Presenter>
        implements VideoDetContact.VideoDetView {

    @BindView(R.id.lin_video_det_top)
    LinearLayout linHead;
    @BindView(R.id.player_video_det)
    VideoPlayer player;
    @BindView(R.id.tab_video_det)
    UITabSegment tabSegment;
    @BindView(R.id.pager_video_det)
    UIViewPager viewPager;

    /**
     * Filled once in initPager. The adapter reads this list on every call, so its order is also
     * the page order the tabs follow.
     */
    private List<AbsFragment> fragments = new ArrayList<>();
    private String videoId = "";
    private String videoUrl = "";

    @Override
    public int getLayout() {
        return R.layout.activity_video_det;
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        videoId = getIntent().getStringExtra("id");
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void init() {
        super.init();
        initPager();
        presenter.loadVideoDet(videoId,true);
    }


    private void initPager(){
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

        fragments.add(VideoDetInfoFragment.newInstance(videoId));
        fragments.add(CommentFragment.newInstance(videoId,false));
        // With the limit equal to the page count, two here, neither page is destroyed while the
        // other is on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        // The labels mean video and comments, added in the same order as the fragments.
        tabSegment.addTab(new UITabSegment.Tab("视频"));
        tabSegment.addTab(new UITabSegment.Tab("评论"));
        tabSegment.setupWithViewPager(viewPager, false);
        // Opens on the info page.
        tabSegment.selectTab(0);
    }

    @Override
    public void initStatusBarStyle() {
        super.initStatusBarStyle();
        StatusBarUtils.transparentStatusBar(this);
    }


    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            //播放器已处理返回键
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        JZUtils.clearSavedProgress(Utils.getAppContext(), videoUrl);
    }

    @Override
    public void showVideoDet(VideoDetBean bean) {
        if (bean != null) {
            // The header's height becomes exactly its top padding, so it keeps only that padding
            // space.
            linHead.getLayoutParams().height = linHead.getPaddingTop();
            ImageLoader.getInstance().load(bean.getInfo().getThumb()).with(this).into(player.posterImageView);
            videoUrl = bean.getInfo().getCompressUrl();
            // The compressed url is kept in videoUrl so that onDestroy can clear its saved
            // progress.
            player.setUp(videoUrl, bean.getInfo().getTitle());
            player.startVideoAfterPreloading();
            if (fragments!=null&&fragments.size()>0){
                // Index 0 is the info fragment added first in initPager, which is what makes this
                // cast hold.
                VideoDetInfoFragment infoFragment = (VideoDetInfoFragment) fragments.get(0);
                infoFragment.showVideoDetail(bean);
            }
        }
    }

    @Override
    public void showComments(ListParamBean<CommentBean> obj) {
        VideoDetViewNotifier.notifyComments(this,obj);
    }

    @Override
    public void onCommentSent(SuccessBean obj) {
        VideoDetViewNotifier.notifyCommentSent(this,obj);
    }

    @Override
    public void onZanSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyZan(this,obj);
    }

    @Override
    public void onCancelZanSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyCancelZan(this,obj);
    }

    @Override
    public void onCollectSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyCollect(this,obj);
    }

    @Override
    public void onCancelCollectSuccess(SuccessBean obj) {
        VideoDetViewNotifier.notifyCancelCollect(this,obj);
    }

    /**
     * Index 1 is the comments tab. The null check skips the call once the bindings are cleared.
     */
    protected void selectCommentTab(){
        if (tabSegment!=null)
            tabSegment.selectTab(1);
    }

    @Override
    public boolean handleActivityException(String tag, ApiException throwable) {
        return super.handleActivityException(tag, throwable);
    }
}
