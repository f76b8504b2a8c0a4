/*
 * Tests the Mine tab and the screens it opens for the seed user demo, checking both what the
 * screens show and, through direct http calls with the token from logIn, what the server stored.
 * open starts a screen with an explicit intent; mineTab selects tab index 2 of MainActivity; shows
 * looks for an exact visible text. clickRow finds the first shown TextView with the given text and
 * walks up its parents to the first view with a click listener, since list rows take the click
 * rather than their labels. Toasts raised by server replies are awaited with waitForToast, while
 * local form checks are asserted right after the click.
 */
package com.dramedex.qhvideo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.compoment.widget.UITabSegment;
import com.app.corebase.app.AppFunction;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.MsgBean;
import com.dramedex.qhvideo.det.AudioDetActivity;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.start.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Mine tab and the screens it opens, with the seed user (demo) against the stand-in server. */
public class MineTest extends AppTestCase {

    private static <T extends Activity> T open(Class<T> clz) {
        return start(clz, new Intent(RuntimeEnvironment.getApplication(), clz));
    }

    private static Activity mineTab() {
        Activity main = open(MainActivity.class);
        ((UITabSegment) main.findViewById(R.id.main_tabs)).selectTab(2);
        // Gives the tab switch and its fragment 100 ms to settle before the test reads the screen.
        settle(100);
        return main;
    }

    private static boolean shows(Activity a, String text) {
        return visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the list row that shows the text (the row, not the text view, takes the click). */
    private static void clickRow(Activity a, String text) {
        settle(50);
        // The search is depth-first, so the first matching view in child order is the one clicked.
        View view = find(a.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View v, String text) {
        // isShown is false when the view or any ancestor is hidden, so labels on hidden pages or
        // tabs are not matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void loggedOutMineTabSendsHistoryToLogin() {
        Activity main = mineTab();
        assertTrue(shows(main, "注册/登录"));
        main.findViewById(R.id.tv_mine_his).performClick();
        // getNextStartedActivity reads the intent the click fired, without starting the screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileLoadsAndUpdates() throws Exception {
        String token = logIn();
        Activity main = mineTab();
        waitUntil(() -> shows(main, "演示用户"));
        main.findViewById(R.id.tv_mine_name).performClick();
        Activity intro = follow(main);
        assertTrue(intro instanceof UserIntroActivity);
        waitUntil(() -> shows(intro, "demo@example.com"));
        // These are the seed user's stored profile values.
        assertTrue(shows(intro, "30") && shows(intro, "男") && shows(intro, "影视传媒") && shows(intro, "上海"));

        EditText email = intro.findViewById(R.id.et_uintro_email);
        // An empty email is rejected on the screen with the email hint as its toast.
        email.setText("");
        intro.findViewById(R.id.btn_uintro).performClick();
        assertEquals(intro.getString(R.string.uintro_email_hint), ShadowToast.getTextOfLatestToast());

        email.setText("new@example.com");
        ((EditText) intro.findViewById(R.id.et_uintro_name)).setText("新昵称");
        intro.findViewById(R.id.tv_uintro_area).performClick();
        // The area picker is an AlertDialog list, and clicking its first row picks the district
        // that then shows as 北京.
        ListView districts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        districts.performItemClick(districts.getChildAt(0), 0, 0);
        assertTrue(shows(intro, "北京"));
        // The throttled click is needed because btn_uintro was already clicked within the last
        // second.
        click(intro.findViewById(R.id.btn_uintro));
        waitForToast("修改个人信息成功");
        // The user record on the server confirms the new name, email and district, and that the
        // industry was left as it was.
        String user = http("GET", "user", null, token);
        assertTrue(user, user.contains("\"nickname\":\"新昵称\"") && user.contains("\"email\":\"new@example.com\"")
                && user.contains("\"district_name\":\"北京\"") && user.contains("\"industry_name\":\"影视传媒\""));
    }

    @Test
    public void historyShowsWhatWasViewedAndDeletesASelection() throws Exception {
        String token = logIn();
        // Fetching each material's detail as this user records it in the user's history.
        for (String id : new String[]{"1101", "5101", "6101"}) http("GET", "material/" + id, null, token);
        HistoryActivity his = open(HistoryActivity.class);
        waitUntil(() -> shows(his, "清晨咖啡") && shows(his, "城市夜景车流") && shows(his, "轻快钢琴"));
        // None of the viewed items appears in the image section, so it stays hidden.
        assertEquals(View.GONE, his.findViewById(R.id.lin_his_img).getVisibility());

        his.findViewById(R.id.iv_his_video).performClick();
        waitForToast("暂没有更多数据");
        clickRow(his, "轻快钢琴");
        // A row click opens the detail screen for that material, with its id in the "id" extra.
        Intent det = shadowOf(his).getNextStartedActivity();
        assertEquals(AudioDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("6101", det.getStringExtra("id"));

        // In edit mode, deleting with nothing selected is stopped on the screen by a toast.
        his.editButton.performClick();
        his.findViewById(R.id.tv_his_del).performClick();
        assertEquals("请至少选中一条数据", ShadowToast.getTextOfLatestToast());
        // In edit mode a row click marks the row selected instead of opening it.
        clickRow(his, "清晨咖啡");
        assertTrue(his.videoAdapter.getData().get(0).isSelect());
        click(his.findViewById(R.id.tv_his_del));
        waitForToast("删除成功");
        waitUntil(() -> !shows(his, "清晨咖啡"));
        assertTrue(shows(his, "城市夜景车流") && shows(his, "轻快钢琴"));
    }

    @Test
    public void historySelectAllCollectsEveryItem() throws Exception {
        String token = logIn();
        for (String id : new String[]{"2101", "6102"}) http("GET", "material/" + id, null, token);
        HistoryActivity his = open(HistoryActivity.class);
        // Waiting for both lists to load makes select-all cover every viewed item.
        waitUntil(() -> shows(his, "温暖吉他") && his.imgAdapter.getData().size() > 0);
        his.editButton.performClick();
        his.findViewById(R.id.tv_his_all).performClick();
        his.findViewById(R.id.tv_his_collect).performClick();
        waitForToast("收藏成功");
        // The first page of the user's collection now holds the image with id 2101.
        String collected = http("GET", "usercollect?page=1&limit=10", null, token);
        assertTrue(collected, collected.contains("温暖吉他") && collected.contains("\"2101\""));
    }

    @Test
    public void logoutFromSettingsAsksFirst() throws Exception {
        logIn();
        Activity set = open(SetActivity.class);
        set.findViewById(R.id.btn_set).performClick();
        // Action 0 cancels and keeps the session; action 1, after a throttled click, confirms the
        // logout.
        clickDialogAction(0);
        assertTrue(AppFunction.isLogin());
        click(set.findViewById(R.id.btn_set));
        clickDialogAction(1);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFunction.isLogin());
        assertTrue(set.isFinishing());
    }

    @Test
    public void feedbackNeedsBothFieldsThenIsSent() {
        Activity help = open(HelpActivity.class);
        View send = help.findViewById(R.id.btn_help_feed);
        send.performClick();
        // The contact phone is checked before the content, each with its own hint as the toast.
        assertEquals(help.getString(R.string.hint_feed_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(R.id.et_help_feed_phone)).setText("13900001111");
        click(send);
        assertEquals(help.getString(R.string.hint_feed_con), ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(R.id.et_help_feed_con)).setText("希望增加更多航拍素材");
        click(send);
        waitForToast("反馈成功");
        assertTrue(help.isFinishing());
        // The last recorded feedback carries the phone as contact_info and the text as content.
        Map<String, String> sent = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals("13900001111", sent.get("contact_info"));
        assertEquals("希望增加更多航拍素材", sent.get("content"));
    }

    @Test
    public void messageOpenedFromTheListIsMarkedRead() throws Exception {
        String token = logIn();
        Activity msgs = open(MsgActivity.class);
        waitUntil(() -> shows(msgs, "欢迎使用示例素材库"));
        ((UITabSegment) msgs.findViewById(R.id.tab_msg)).selectTab(1);
        waitUntil(() -> shows(msgs, "系统维护公告"));
        clickRow(msgs, "系统维护公告");
        Activity det = follow(msgs);
        assertTrue(det instanceof MsgDetActivity);
        assertEquals("系统维护公告", ((MsgBean) det.getIntent().getSerializableExtra("data")).getTitle());
        assertTrue(shows(det, "系统维护公告") && shows(det, "2021-12-01 22:00:00"));
        // The lambda cannot throw checked exceptions, so a failed request is rethrown as an
        // AssertionError; the test passes once the server lists the message under read_type=2.
        waitUntil(() -> {
            try {
                return http("GET", "api2/messagelist?read_type=2&page=1&limit=10", null, token).contains("系统维护公告");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
