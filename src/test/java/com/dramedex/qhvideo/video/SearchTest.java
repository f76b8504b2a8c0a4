/*
 * Drives SearchActivity through its search field, search button and result grid. Each test opens
 * the screen with open(), types a keyword and starts a search by button click, IME search action
 * or Enter key. It then waits for the adapter's data to reach an expected count before asserting.
 * open(int) clicks a result row and reads the activity it started, which shows the detail screen
 * and id each result leads to. The shared fields search and list are set by open(), so it must run
 * before the other helpers.
 */
package com.dramedex.qhvideo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.det.AudioDetActivity;
import com.dramedex.qhvideo.det.ImageDetActivity;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    private SearchActivity search;
    private RecyclerView list;

    private BaseQuickAdapter<?> results() {
        return (BaseQuickAdapter<?>) list.getAdapter();
    }

    private void open() {
        search = start(SearchActivity.class, null);
        list = search.findViewById(R.id.rv_loadmore);
    }

    private void type(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
    }

    /** Clicks result i and answers the screen it started, with the id it passed. */
    private String open(int i) {
        row(list, i).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The pattern ".*\\." removes everything up to the last dot, so the answer reads like
        // "VideoDetActivity 1201".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("id");
    }

    @Test
    public void searchShowsResultsPageByPageAndTheSameKeywordDoesNotReload() {
        open();
        type("城市");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> results().getData().size() == 10);
        assertEquals(View.VISIBLE, search.findViewById(R.id.group_search).getVisibility());
        // Row 1's left edge is the x offset of the second column; even positions must sit at 0 and
        // odd ones here.
        int right = row(list, 1).getLeft();
        // Scrolling to the last row makes the list load more; the count rising from 10 to 13 shows
        // a second page of 3 arrived.
        list.scrollToPosition(results().getItemCount() - 1);
        waitUntil(() -> results().getData().size() == 13);
        // the cells of both pages keep to the grid's two columns
        for (int k = 0; k < list.getChildCount(); k++) {
            int p = list.getChildAdapterPosition(list.getChildAt(k));
            // For example, position 7 is odd, so its left edge must equal right.
            if (p < 13) assertEquals("cell " + p, p % 2 == 0 ? 0 : right, list.getChildAt(k).getLeft());
        }

        // The same keyword again: no refresh starts, and after settling the data still holds both
        // pages' 13 items.
        search.findViewById(R.id.btn_search).performClick();
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.sw_refesh)).isRefreshing());
        settle(200);
        assertEquals(13, results().getData().size());
    }

    @Test
    public void aNewKeywordReplacesTheResultsAndEachOpensTheScreenOfItsKind() {
        open();
        type("城市");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> results().getData().size() == 10);
        type("海");
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The new keyword's 9 results replace the earlier 10 rather than being appended to them.
        waitUntil(() -> results().getData().size() == 9);
        // 海边日落 video, 海边跑步 short video, 海浪声 audio, 海边礁石 image
        assertEquals(VideoDetActivity.class.getSimpleName() + " 1201", open(0));
        assertEquals(ShortVideoDetActivity.class.getSimpleName() + " 5203", open(4));
        assertEquals(AudioDetActivity.class.getSimpleName() + " 6201", open(6));
        assertEquals(ImageDetActivity.class.getSimpleName() + " 2101", open(7));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        open();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());
        // The result group stays hidden because the refused search never ran.
        assertEquals(View.GONE, search.findViewById(R.id.group_search).getVisibility());
    }
}
