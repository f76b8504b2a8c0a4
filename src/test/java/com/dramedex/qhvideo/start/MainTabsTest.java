/*
 * Taps the third view of the tab strip inside main_tabs and checks that it becomes selected, that
 * main_pager moves to page 2, and that only MineFragment takes up any area on screen.
 */
package com.dramedex.qhvideo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.mine.MineFragment;

import org.junit.Test;

public class MainTabsTest extends AppTestCase {

    /** A tap on the third tab reaches MainActivity's listener, which turns the pager to the mine page. */
    @Test
    public void tappingTheThirdTabShowsOnlyTheMinePage() {
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        settle(100);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Pages the pager has not created yet have no view and are skipped.
            if (page.getView() == null) continue;
            // getGlobalVisibleRect is false for pages that are off screen, so it must be true only
            // for the mine page.
            assertEquals(page.toString(), page instanceof MineFragment, page.getView().getGlobalVisibleRect(new Rect()));
        }
    }
}
