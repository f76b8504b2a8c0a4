/*
 * Tests the gallery tab of MainActivity: the tab titles and featured rows, switching tabs by
 * posting a classify id on the LiveEventBus channel videoShopSwitchTab, and where the rows, their
 * buttons and the header icons lead. openGallery starts MainActivity, selects tab 1, keeps the
 * screen and its VideoShopFragment in fields for pager(), and waits until the featured page has
 * loaded. find looks up fragments by type within a fragment manager. The featured list and each
 * classify's list are read row by row with visibleTexts, so the expected lists fix both the order
 * and the content of each row.
 */
package com.dramedex.qhvideo.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.compoment.widget.UITabSegment;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.det.VideoDetActivity;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.start.MainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;

import java.util.Arrays;

public class GalleryTest extends AppTestCase {

    private MainActivity main;
    private VideoShopFragment shop;

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> clz) {
        // Returns the first fragment of the class and fails the test when there is none.
        for (Fragment f : manager.getFragments()) if (clz.isInstance(f)) return clz.cast(f);
        throw new AssertionError("no " + clz.getSimpleName());
    }

    /** MainActivity's gallery tab (影像馆) with its featured page loaded; answers that page's list. */
    private RecyclerView openGallery() {
        main = start(MainActivity.class, null);
        ((UITabSegment) main.findViewById(R.id.main_tabs)).selectTab(1);
        shop = find(main.getSupportFragmentManager(), VideoShopFragment.class);
        RecyclerView rows = find(shop.getChildFragmentManager(), VideoRecFragment.class).getView().findViewById(R.id.rv_loadmore);
        // More than three items guarantees that row 3, read later, has been bound.
        waitUntil(() -> ((RecyclerView.Adapter<?>) rows.getAdapter()).getItemCount() > 3);
        return rows;
    }

    private ViewPager pager() {
        return shop.getView().findViewById(R.id.pager_video);
    }

    @Test
    public void galleryShowsFeaturedRowsAndClassifyTabsAndTheBusSelectsATab() {
        RecyclerView rows = openGallery();
        assertEquals(Arrays.asList("精选影像", "城市风光", "自然风景", "人文纪实", "航拍专辑"), visibleTexts(shop.getView().findViewById(R.id.tab_video)));
        assertEquals(Arrays.asList("城市风光", "城市夜景车流", "城市素材：城市夜景车流，高清原创，可商用。", "查看更多"),
                visibleTexts(row(rows, 0)));
        // A row with no videos shows its class alone, also where a row of another class is rebound to it.
        assertEquals(Arrays.asList("航拍专辑", "查看更多"), visibleTexts(row(rows, 3)));

        // Posting classify id "12" turns the pager to page 2, the tab whose VideoOthFragment has
        // "12" as its "id" argument.
        LiveEventBus.get("videoShopSwitchTab").post("12");
        waitUntil(() -> pager().getCurrentItem() == 2);
        VideoOthFragment nature = (VideoOthFragment) shop.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoOthFragment && "12".equals(f.getArguments().getString("id"))).findFirst().get();
        RecyclerView list = nature.getView().findViewById(R.id.rv_loadmore);
        // head cell first, then the class's other videos
        assertEquals(Arrays.asList("海边日落", "自然素材：海边日落，高清原创，可商用。"), visibleTexts(row(list, 0)));
        assertEquals(Arrays.asList("森林晨雾"), visibleTexts(row(list, 1)));

        // an unknown classify leaves the tab as it is
        LiveEventBus.get("videoShopSwitchTab").post("99");
        // Nothing changes for the unknown id, so there is no condition to wait for and a fixed
        // settle stands in.
        settle(100);
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void featuredRowOpensItsFirstVideoItsButtonSelectsItsTabAndHistoryNeedsLogin() {
        RecyclerView rows = openGallery();
        // Clicking featured row 1 opens VideoDetActivity for its first video, id 1201.
        row(rows, 1).performClick();
        Intent det = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("1201", det.getStringExtra("id"));

        // Row 2's button turns the pager to page 3, that row's classify tab.
        row(rows, 2).findViewById(R.id.btn_video_rec).performClick();
        waitUntil(() -> pager().getCurrentItem() == 3);

        // With no session the history icon opens LoginActivity, and a tap on the search field
        // opens SearchActivity.
        shop.getView().findViewById(R.id.iv_video_his).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shop.getView().findViewById(R.id.et_video_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
