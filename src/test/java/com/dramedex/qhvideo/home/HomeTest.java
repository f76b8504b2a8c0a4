package com.dramedex.qhvideo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.corebase.base.FragmentPagerAdapter;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.bean.VideoRectBean;
import com.dramedex.qhvideo.det.ImageDetActivity;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.mine.ActivityNo;
import com.dramedex.qhvideo.start.MainActivity;
import com.dramedex.qhvideo.video.SearchActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class HomeTest extends AppTestCase {

    private MainActivity main;
    private HomeFragment home;

    /** Starts the main screen (home is tab 0) and waits until the feed has put up the category tabs. */
    private void openHome() {
        main = start(MainActivity.class, null);
        // Index 0 is the home fragment, the first one added to the main screen.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Before the feed arrives, the pager holds only the recommend page, so its count is 1.
        waitUntil(() -> home.viewPager.getAdapter().getCount() > 1);
    }

    @SuppressWarnings("unchecked")
    private <F> F page(int index) {
        // Unchecked: the caller's target type must match the page class at index, or the
        // assignment throws ClassCastException.
        return (F) ((FragmentPagerAdapter) home.viewPager.getAdapter()).createFragment(index);
    }

    private Intent nextStarted() {
        // Consumes the intent, so each call returns the next started screen.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String id) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?>) list.getAdapter()).getData();
    }

    private static String footerText(View footer) {
        return ((TextView) footer.findViewById(com.app.compoment.R.id.ui_load_more_text)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h2600dp") // tall enough to lay out every page in full
    public void feedShowsItsSectionsAndOnePagePerCategory() {
        openHome();
        // 专题 has a display type with no page: it gets no tab either.
        assertEquals(Arrays.asList("推荐", "视频", "精选", "短视频", "竖屏", "音频", "图片", "帮助"), visibleTexts(home.tabSegment));
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < home.viewPager.getAdapter().getCount(); i++) pages.add(page(i).getClass());
        assertEquals(Arrays.asList(HomeRecFragment.class, Video1Fragment.class, Video2Fragment.class, VideoShort1Fragment.class,
                VideoShort2Fragment.class, AudioFragment.class, ImageFragment.class, WebFragment.class), pages);

        HomeRecFragment rec = page(0);
        waitUntil(() -> !data(rec.shopRecyclerView).isEmpty());
        assertEquals("海岸线航拍", rec.headTitle.getText().toString());
        // The new-items list holds 6 entries.
        assertEquals(6, data(rec.newRecyclerView).size());
        assertEquals(Arrays.asList("城市风光", "自然风景", "人文纪实", "航拍专辑"),
                data(rec.shopRecyclerView).stream().map(r -> ((VideoRectBean.videoRectListBean) r).getTitle()).collect(Collectors.toList()));
        // A shop row with no videos still shows its own title.
        assertEquals(Arrays.asList("航拍专辑", "查看更多"), visibleTexts(row(rec.shopRecyclerView, 3)));
        List<?> grid = data(rec.recyclerView);
        assertEquals(6, grid.size());
        assertTrue(grid.stream().allMatch(v -> ((VideoListBean) v).isShortVideo()));

        // Each category page shows its head class (and VideoShort2 its footer class) from api2/material.
        String[][] heads = {{"航拍"}, {"节日"}, {"生活"}, {"旅行", "街拍"}, {"背景音乐", "音效"}, {"海边礁石"}};
        // heads[i] belongs to page i + 1. Page 0 is the recommend page, and page 7 is the web
        // page, which has no heads.
        for (int i = 0; i < heads.length; i++) {
            View view = ((Fragment) page(i + 1)).getView();
            // Each text gets its own wait because the pages load independently.
            for (String text : heads[i]) waitUntil(() -> visibleTexts(view).contains(text));
        }
        WebFragment web = page(7);
        // The help page URL is built from the server's base URL.
        assertEquals(server.baseUrl() + "web/help.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h2600dp")
    public void failedFeedShowsAnErrorThatRetries() throws Exception {
        // The server is cut before start, so the very first feed request fails.
        String live = cutServer();
        main = start(MainActivity.class, null);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        HomeRecFragment rec = page(0);
        waitUntil(() -> visibleTexts(rec.recyclerView).contains("加载失败，点击重试"));
        // A failed feed leaves only the recommend page.
        assertEquals(1, home.viewPager.getAdapter().getCount());

        EasyHttp.getInstance().setBaseUrl(live);
        ((ViewGroup) row(rec.recyclerView, 1)).getChildAt(0).performClick();
        // After the retry, all eight category pages appear.
        waitUntil(() -> home.viewPager.getAdapter().getCount() == 8);
        assertEquals("海岸线航拍", rec.headTitle.getText().toString());
        waitUntil(() -> data(rec.recyclerView).size() == 6);
    }

    @Test
    @Config(qualifiers = "w360dp-h2600dp")
    public void pagesWithNoAdStillShowTheirLists() {
        // setAd returns the previous value. The finally block restores it because the server is
        // shared by later tests.
        String index = server.setAd("index", null), list = server.setAd("list", null);
        try {
            openHome();
            HomeRecFragment rec = page(0);
            waitUntil(() -> !data(rec.shopRecyclerView).isEmpty());
            assertEquals("海岸线航拍", rec.headTitle.getText().toString());
            ((ViewGroup) home.tabSegment.getChildAt(0)).getChildAt(5).performClick();
            View audio = ((Fragment) page(5)).getView();
            waitUntil(() -> visibleTexts(audio).containsAll(Arrays.asList("背景音乐", "音效")));
        } finally {
            server.setAd("index", index);
            server.setAd("list", list);
        }
    }

    @Test
    public void imagePagePagesFailsAndRetries() throws Exception {
        openHome();
        ((ViewGroup) home.tabSegment.getChildAt(0)).getChildAt(6).performClick();
        assertEquals(6, home.viewPager.getCurrentItem());
        ImageFragment images = page(6);
        RecyclerView list = images.recyclerView;
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        // First page: the head image in front as the header row, then a full page of 10 of the category's
        // 12 images, more to come.
        waitUntil(() -> adapter.getData().size() == 11);
        // After the wait, the count is checked again, so no second page is loaded without a
        // scroll.
        settle(300);
        assertEquals(11, adapter.getData().size());
        assertEquals("2205", ((VideoListBean) adapter.getData().get(0)).getId());
        assertEquals(VideoListBean.VIDEO_LIST_HEAD, ((VideoListBean) adapter.getData().get(0)).getItemType());
        assertEquals(VideoListBean.VIDEO_LIST_OTH, ((VideoListBean) adapter.getData().get(1)).getItemType());

        // The next page fails: the footer offers a retry and the list stays as it was.
        String live = cutServer();
        // Bringing the footer into view asks for page 2, and that request fails.
        View footer = row(list, adapter.getItemCount() - 1);
        waitUntil(() -> footerText(footer).equals("加载失败，点击重试"));
        assertEquals(11, adapter.getData().size());

        // Retry asks for page 2 again: its 2 images are appended, and a short page is the last one.
        EasyHttp.getInstance().setBaseUrl(live);
        footer.performClick();
        waitUntil(() -> footerText(footer).equals("暂没有更多数据"));
        // 11 + 2 = 13. Two is fewer than a page of 10, so loading ends.
        assertEquals(13, adapter.getData().size());
        assertEquals("钟楼", ((VideoListBean) adapter.getData().get(11)).getTitle());
        assertEquals("玻璃穹顶", ((VideoListBean) adapter.getData().get(12)).getTitle());
        row(list, 0);
        row(list, adapter.getItemCount() - 1);
        settle(300);
        // Scrolling top to bottom again loads nothing more after the end.
        assertEquals(13, adapter.getData().size());

        // Pull to refresh (at the top) goes back to page 1, which replaces the list. A pull gesture only
        // calls the listener when the spinner's view animation ends while drawn, which Robolectric never does.
        row(list, 0);
        // Reads a private field of SwipeRefreshLayout by name, so this breaks if that name
        // changes.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(images.swRefesh)).onRefresh();
        // Page 1 replaces the list, back to 11 rows.
        waitUntil(() -> adapter.getData().size() == 11);

        // Row 1 is the first image after the head row.
        row(list, 1).performClick();
        assertOpens(nextStarted(), ImageDetActivity.class, ((VideoListBean) adapter.getData().get(1)).getId());
    }

    @Test
    public void feedTapsOpenTheMatchingDetailScreen() {
        openHome();
        HomeRecFragment rec = page(0);
        waitUntil(() -> !data(rec.shopRecyclerView).isEmpty());

        rec.headImage.performClick();
        assertOpens(nextStarted(), VideoDetActivity.class, "3101");

        RecyclerView grid = rec.recyclerView;
        VideoListBean first = (VideoListBean) data(grid).get(0);
        // The grid has a header at row 0, so row 1 shows data item 0.
        row(grid, 1).performClick();
        assertOpens(nextStarted(), ShortVideoDetActivity.class, first.getId());

        View shopRow = row(rec.shopRecyclerView, 0);
        shopRow.performClick();
        // A shop row opens the first video of its class.
        assertOpens(nextStarted(), VideoDetActivity.class, ((VideoRectBean.videoRectListBean) data(rec.shopRecyclerView).get(0)).getVideoList().get(0).getId());

        // The row's "more" button switches the main screen to the video shop tab.
        shopRow.findViewById(R.id.btn_video_rec).performClick();
        // Page 1 of the main pager is the video shop tab.
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem() == 1);
    }

    /** Left and top gap of row i of a grid, as "left/top". */
    private static String gaps(RecyclerView list, int i) {
        View view = row(list, i);
        // Both values are item decoration insets in pixels.
        return list.getLayoutManager().getLeftDecorationWidth(view) + "/" + list.getLayoutManager().getTopDecorationHeight(view);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoGridGapsFollowEachCellsPlaceInAnyOrder() {
        openHome();
        RecyclerView list = ((Video1Fragment) page(1)).recyclerView;
        // 8 data items fill rows 1 to 8, so a row index is the data index + 1.
        waitUntil(() -> data(list).size() == 8);
        // Rows: the header, then per class a title, a wide first video and two cells (3, 4 and 7, 8). A left
        // cell has 18 on its left, a right one 4; the first cells under a wide row have no top gap.
        // Jumping to the end lays the second class out first; going back lays the first one out bottom up.
        assertEquals(Arrays.asList("4/0", "18/0", "4/0", "18/0"), Arrays.asList(gaps(list, 8), gaps(list, 7), gaps(list, 4), gaps(list, 3)));
        // Scrolled to row 2, a refresh brings a list that starts with the first class's two cells, at rows 1 and 2
        // where its title and wide row were.
        row(list, 2);
        BaseQuickAdapter<VideoListBean> adapter = (BaseQuickAdapter<VideoListBean>) list.getAdapter();
        // subList(2, 8) drops the first class's title and wide row, leaving 6 items. The copy
        // detaches them from the list being replaced.
        adapter.setNewData(new ArrayList<>(adapter.getData().subList(2, 8)));
        assertEquals(Arrays.asList("18/0", "4/0"), Arrays.asList(gaps(list, 1), gaps(list, 2)));
    }

    @Test
    public void searchOpensAndHistoryNeedsALogin() throws Exception {
        openHome();
        home.etHomeSearch.performClick();
        // peek leaves the intent in place, and nextStarted then takes it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logged out, history opens login.
        home.ivHomeHis.performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        // ivHomeHis was already pressed with the clock unmoved. A plain performClick would be
        // dropped by the throttle.
        click(home.ivHomeHis);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent history = nextStarted();
        assertEquals(ActivityNo.class.getName(), history.getComponent().getClassName());
        assertEquals("浏览记录", history.getStringExtra("title"));
    }
}
