/*
 * Hosts the audio detail screen, a two-page pager whose first page shows and plays one item and
 * whose second lists its comments, both created for the id read from the launching intent's "id"
 * extra. The top bar floats transparently over the content, and picking a tab swaps the tab bar
 * and back icon between a white scheme for page 0 and a dark scheme for the other tab. The info
 * page calls back into selectTab, showShareDialog and showComments, so the fragment order (info at
 * 0, comments at 1) must stay fixed. initListener binds views made by initTopBar and by
 * initShareDialog in init, so both must have run first, and the lifecycle methods forward pause,
 * resume and destroy to the shared Jzvd player state.
 */
package com.dramedex.qhvideo.det;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZUtils;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StatusBarUtils;
import com.app.commonutil.Utils;
import com.app.compoment.alpha.UIAlphaImageButton;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.widget.UITabSegment;
import com.app.compoment.widget.UIViewPager;
import com.app.corebase.base.AbsFragment;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxClickBinder;

/**
 * 音频详情
 */
public class AudioDetActivity extends BaseActivity {

    /**
     * Bound from the layout by AudioDetActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.tab_audio_det)
    UITabSegment tabSegment;
    @BindView(R.id.pager_audio_det)
    UIViewPager viewPager;

    /**
     * Taken from the top bar in initTopBar; its icon switches between the white and dark versions
     * along with the tab scheme.
     */
    private UIAlphaImageButton backButton;
    /**
     * Added to the top bar in initTopBar and left invisible; the info page opens the same dialog
     * through showShareDialog.
     */
    View shareButton;

    /**
     * Built once in init; the five view fields below are its clickable entries, looked up by id in
     * dialog_share.
     */
    private CommonDialog shareDialog;
    private View wxShareView;
    private View friendShareView;
    private View sinaShareView;
    private View qqShareView;
    private View cancelShareView;

    /**
     * Page order is fixed: index 0 is the info page, and index 1 is the comment page that
     * showComments casts to CommentFragment.
     */
    private List<AbsFragment> fragments = new ArrayList<>();

    /**
     * Never null after beforeContentView, which turns a missing extra into an empty string.
     */
    private String videoId = "";

    private String pendingText = "";

    private void initShareDialog() {
        shareDialog = new CommonDialog(mContext);
        shareDialog.setContentView(R.layout.dialog_share);
        wxShareView = shareDialog.getContentView().findViewById(R.id.tv_share_wx);
        friendShareView = shareDialog.getContentView().findViewById(R.id.tv_share_friend);
        sinaShareView = shareDialog.getContentView().findViewById(R.id.tv_share_sina);
        qqShareView = shareDialog.getContentView().findViewById(R.id.tv_share_qq);
        cancelShareView = shareDialog.getContentView().findViewById(R.id.btn_share_cancel);
    }

    /**
     * Does nothing until initShareDialog has run.
     */
    protected void showShareDialog() {
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    /**
     * Applies the dark scheme that every tab but 0 uses, then switches tabs; the info page calls
     * this with 1 to open comments.
     */
    protected void selectTab(int index) {
        if (tabSegment != null) {
            tabSegment.setDefaultSelectedColor(ResourceUtils.getColor(R.color.color_font_black));
            tabSegment.setIndicatorColor(ResourceUtils.getColor(R.color.main_tab_select));
            backButton.setImageResource(R.drawable.app_icon_topbar_back);
            tabSegment.selectTab(index);
        }
    }

    /**
     * Called by the info fragment for each item it shows, so the comments tab follows that item.
     */
    protected void showComments(String id) {
        ((CommentFragment) fragments.get(1)).setVideoId(id);
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        // getStringExtra returns null when the extra is absent, and the fallback keeps both
        // fragments from receiving a null id.
        videoId = getIntent().getStringExtra("id");
        if (videoId == null)
            videoId = "";
    }

    @Override
    protected void init() {
        super.init();
        initShareDialog();
        // The adapter reads from fragments on demand, so the list only has to be filled before
        // setAdapter, not before the adapter is built.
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
        fragments.add(AudioDetInfoFragment.newInstance(videoId));
        fragments.add(CommentFragment.newInstance(videoId, true));
        // With two pages, a limit of 2 keeps the comment page alive while the info page shows, so
        // showComments can still reach it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabSegment.addTab(new UITabSegment.Tab("声音"));
        tabSegment.addTab(new UITabSegment.Tab("评论"));
        // The two tabs are added by hand above, in the same order as the fragments.
        tabSegment.setupWithViewPager(viewPager, false);

        // Starts on the sound page, which matches the white back icon set in initTopBar.
        tabSegment.selectTab(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabSegment.addOnTabSelectedListener(new UITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onTabSelected(int index) {
                // Tab 0 sits over the cover art with a transparent top bar, so it uses white text,
                // a white indicator and the white back icon.
                // Every other tab uses the dark variants.
                if (index == 0) {
                    tabSegment.setDefaultSelectedColor(ResourceUtils.getColor(R.color.color_font_white));
                    tabSegment.setIndicatorColor(Color.WHITE);
                    backButton.setImageResource(R.drawable.app_icon_topbar_back_white);
                } else {
                    tabSegment.setDefaultSelectedColor(ResourceUtils.getColor(R.color.color_font_black));
                    tabSegment.setIndicatorColor(ResourceUtils.getColor(R.color.main_tab_select));
                    backButton.setImageResource(R.drawable.app_icon_topbar_back);
                }
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // Each of the five dialog entries below only dismisses the dialog.
        RxClickBinder.bind(mRxManager, shareButton, o -> showShareDialog());
        RxClickBinder.bind(mRxManager, wxShareView, o -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, friendShareView, o -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, sinaShareView, o -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, qqShareView, o -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        RxClickBinder.bind(mRxManager, cancelShareView, o -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void initStatusBarStyle() {
        super.initStatusBarStyle();
        // A transparent status bar and a zero-alpha top bar together let the first page's cover
        // art show behind both.
        StatusBarUtils.transparentStatusBar(this);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Alpha 0 makes the bar background fully transparent while its buttons stay visible.
        mTopBarLayout.setBackgroundAlpha(0);
        backButton = mTopBarLayout.findViewById(R.id.ui_topbar_item_left_back);
        backButton.setImageResource(R.drawable.app_icon_topbar_back_white);
        backButton.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_16), 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_28), 0);
        // generateViewId gives the button an id that no other view in the hierarchy uses.
        shareButton = mTopBarLayout.addRightImageButton(R.mipmap.icon_share_white, View.generateViewId());
        shareButton.setVisibility(View.INVISIBLE);
        shareButton.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_16), 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_28), 0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_audio_det;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, and a null url makes clearSavedProgress drop the saved
        // positions for all urls.
        Jzvd.releaseAllVideos();
        JZUtils.clearSavedProgress(Utils.getAppContext(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current Jzvd player while the screen is hidden; onResume picks it up again.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
}
