/*
 * Drives the video, short-video, audio and image detail screens under Robolectric against the
 * server that AppTestCase starts, and checks each action both on the screen and on the server. A
 * test usually logs in, opens a screen with open(), and waits for its title text before acting,
 * because the item arrives from a request on another thread. Server state is read back through
 * call() and serverFlag(), which send the token logIn stored, so they see the same user the app
 * acts as. Some clicks use click(), which first moves the test clock one second past the
 * one-click-a-second throttle.
 */
package com.dramedex.qhvideo.det;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DetailTest extends AppTestCase {

    /** The server's answer data to a request sent with the logged-in token. */
    private static JsonObject call(String method, String path, String form) throws Exception {
        String body = http(method, path, form, UserLocalBean.getInstance().getToken());
        // Keeps only the data member of the reply, which holds the answer itself.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** The item's is_love / is_collect / ... flag for the logged-in user, as the server has it. */
    private static String serverFlag(String id, String flag) throws Exception {
        // Reads the flag from the info object of the item's GET material/<id> reply: for example
        // "1" after 3101 is collected and "0" after the collect is undone.
        return call("GET", "material/" + id, null).getAsJsonObject("info").get(flag).getAsString();
    }

    private static <T extends Activity> T open(Class<T> clz, String id) {
        // Each detail screen reads the item from the "id" extra, so that extra is the only one
        // set.
        return start(clz, new Intent(RuntimeEnvironment.getApplication(), clz).putExtra("id", id));
    }

    private static void waitForText(Activity a, int id, String text) {
        // Looks the view up again on each poll; the null check lets the wait go on while the view
        // is not yet in the layout.
        waitUntil(() -> a.findViewById(id) != null && text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    /** A finger tap in the view's middle, as PhotoView takes it: a single tap once the double-tap time is over. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down and up share one down time and land 50 ms apart, so the gesture reads as a single
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling past the double-tap timeout plus 100 ms lets the pending single-tap confirmation
        // run; without it no tap would reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private void assertPlayerStarted(Jzvd player, String path) {
        // Compares identity: the screen's own player must be the one Jzvd holds as current.
        assertTrue(Jzvd.CURRENT_JZVD == player);
        // Either preparing state is accepted; the check is only that playback has begun.
        assertTrue(player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_PREPARING_CHANGE_URL);
        // The expected address is the server's base URL plus the media path, e.g. base URL +
        // media/3101.mp4.
        assertEquals(server.baseUrl() + path, player.jzDataSource.getCurrentUrl().toString());
    }

    /** Opens the send dialog from the comment field and sends the text. */
    private static void postComment(Activity a, String text) {
        a.findViewById(R.id.et_commend).performClick();
        // Tapping the comment field opens the send dialog, so the latest dialog is taken to be
        // that one.
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.et_commend_send)).setText(text);
        send.findViewById(R.id.btn_commend_send).performClick();
    }

    /**
     * Reads the next started intent from the application's shadow and consumes it, so each call
     * checks one fresh login start.
     */
    private static void assertLoginOpened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoDetailPlaysItsItemAndCollectsOnServerAndScreen() throws Exception {
        logIn();
        VideoDetActivity a = open(VideoDetActivity.class, "3101");
        waitForText(a, R.id.tv_vdet_info_title, "海岸线航拍");
        assertTrue(visibleTexts(a.findViewById(R.id.group_vdet_info)).contains("航拍素材：海岸线航拍，高清原创，可商用。"));
        assertPlayerStarted(a.player, "media/3101.mp4");

        TextView collect = a.findViewById(R.id.tv_video_det_collect);
        // The collect button under the info and the player's collect view change the same flag:
        // the first sets it to 1, the second sets it back to 0.
        collect.performClick();
        waitUntil(collect::isSelected);
        assertEquals("1", serverFlag("3101", "is_collect"));
        click(a.player.getCollectView());
        waitUntil(() -> !collect.isSelected());
        assertEquals("0", serverFlag("3101", "is_collect"));

        a.findViewById(R.id.tv_video_det_comment).performClick();
        // The comment button switches the pager to page 1, the comment tab.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager_video_det)).getCurrentItem());

        // An item with no source gives the player no address to play.
        VideoDetActivity none = open(VideoDetActivity.class, "7101");
        waitForText(none, R.id.tv_vdet_info_title, "待转码视频");
        assertEquals("", none.player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void loggedOutCollectLikeAndCommentOpenLogin() {
        // No logIn: the base class logs out before each test, so every protected action here
        // starts the login screen and sends nothing.
        VideoDetActivity video = open(VideoDetActivity.class, "3102");
        waitForText(video, R.id.tv_vdet_info_title, "梯田航拍");
        video.findViewById(R.id.tv_video_det_collect).performClick();
        assertLoginOpened();

        ShortVideoDetActivity shortVideo = open(ShortVideoDetActivity.class, "5102");
        waitForText(shortVideo, R.id.tv_svideo_det_tit, "厨房日常");
        shortVideo.findViewById(R.id.tv_svideo_det_collect).performClick();
        assertLoginOpened();
        shortVideo.findViewById(R.id.iv_svideo_comment).performClick();
        assertLoginOpened();
        // The comment overlay stays hidden when a login is asked for instead.
        assertFalse(shortVideo.findViewById(R.id.group_svideo_det_com).isShown());

        AudioDetActivity audio = open(AudioDetActivity.class, "6201");
        waitForText(audio, R.id.tv_audio_info_tit, "海浪声");
        audio.findViewById(R.id.iv_audio_info_love).performClick();
        assertLoginOpened();
        audio.findViewById(R.id.iv_audio_info_collect).performClick();
        assertLoginOpened();
    }

    @Test
    public void commentTabPostsOnlyNonEmptyCommentsAndLikesThem() throws Exception {
        logIn();
        VideoDetActivity a = open(VideoDetActivity.class, "3201");
        // Item 3201 starts with no comments, so the count reads 0 before the first post.
        waitForText(a, R.id.tv_comment_num, "全部评论（0）");
        a.findViewById(R.id.et_commend).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send.isShowing());
        // An empty send is refused with a toast and the dialog stays open.
        send.findViewById(R.id.btn_commend_send).performClick();
        assertEquals("评论内容不可为空", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_commend_send)).setText("星空拍得真美");
        // click() moves the clock a second first, past the throttle that the empty press above
        // started.
        click(send.findViewById(R.id.btn_commend_send));
        waitForText(a, R.id.tv_comment_num, "全部评论（1）");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post closes the dialog and bumps the count from 0 to 1.
        assertFalse(send.isShowing());
        RecyclerView list = a.findViewById(R.id.rv_comment);
        assertTrue(visibleTexts(list).contains("星空拍得真美"));

        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        CommentBean comment = (CommentBean) adapter.getItem(0);
        // Item 0 is the comment just posted, the only one in the list.
        list.getChildAt(0).findViewById(R.id.tv_comment_zan_it).performClick();
        waitUntil(comment::isZan);
        // The like must reach the server's comment list too, not only the local bean.
        String listed = call("POST", "commentList", "id=3201&page=1&limit=10").getAsJsonObject("comment_list")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("isZan").getAsString();
        assertEquals("1", listed);
    }

    @Test
    public void shortVideoPlaysCollectsAndCommentsInItsOverlay() throws Exception {
        logIn();
        ShortVideoDetActivity a = open(ShortVideoDetActivity.class, "5201");
        waitForText(a, R.id.tv_svideo_det_tit, "篮球扣篮");
        assertPlayerStarted(a.playerVideo, "media/5201.mp4");

        TextView collect = a.findViewById(R.id.tv_svideo_det_collect);
        collect.performClick();
        waitUntil(collect::isSelected);
        assertEquals("1", collect.getText().toString());
        assertEquals("1", serverFlag("5201", "is_collect"));

        a.findViewById(R.id.iv_svideo_comment).performClick();
        // This overlay counts comments in its own format, different from the tab's.
        waitForText(a, R.id.tv_comment_num, "0条评论");
        postComment(a, "好帅的扣篮");
        waitForText(a, R.id.tv_comment_num, "1条评论");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        a.onBackPressed();
        // Lets the overlay finish hiding before its visibility is checked.
        settle(100);
        // The first back press only hides the comment overlay; the second closes the screen.
        assertFalse(a.findViewById(R.id.group_comment).isShown());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void audioLikesCollectsAndPlaysNextUntilTheEndOfItsList() throws Exception {
        logIn();
        // A comment posted straight to the server before opening gives 6103 a count of 1.
        call("POST", "comment", "id=6103&content=strings");
        AudioDetActivity a = open(AudioDetActivity.class, "6103");
        waitForText(a, R.id.tv_audio_info_tit, "舒缓弦乐");
        waitForText(a, R.id.tv_comment_num, "全部评论（1）");
        Jzvd player = a.findViewById(R.id.player_audio_info);
        assertPlayerStarted(player, "media/6103.wav");

        ImageView love = a.findViewById(R.id.iv_audio_info_love);
        love.performClick();
        waitUntil(love::isSelected);
        assertEquals("1", serverFlag("6103", "is_love"));

        // Next loads 6104 into the same player; the like icon follows the new item and is cleared.
        a.findViewById(R.id.iv_mp3_next).performClick();
        waitForText(a, R.id.tv_audio_info_tit, "电子节拍");
        assertPlayerStarted(player, "media/6104.wav");
        assertFalse(love.isSelected());
        ImageView collect = a.findViewById(R.id.iv_audio_info_collect);
        collect.performClick();
        waitUntil(collect::isSelected);
        assertEquals("1", serverFlag("6104", "is_collect"));
        // 6103 stays uncollected, showing that the collect went to the item now shown.
        assertEquals("0", serverFlag("6103", "is_collect"));

        a.findViewById(R.id.iv_mp3_next).performClick();
        // 6104 is the end of the list: next only shows a toast and leaves the title as it was.
        assertEquals("暂没有更多可以播放", ShadowToast.getTextOfLatestToast());
        assertEquals("电子节拍", ((TextView) a.findViewById(R.id.tv_audio_info_tit)).getText().toString());

        a.findViewById(R.id.tv_audio_info_comment).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager_audio_det)).getCurrentItem());
        // The comments tab follows the item shown: it lists and posts for 6104, not 6103.
        waitForText(a, R.id.tv_comment_num, "全部评论（0）");
        postComment(a, "节拍很带感");
        waitForText(a, R.id.tv_comment_num, "全部评论（1）");
        // One comment each: the new post went to 6104, and 6103 keeps the one posted before the
        // screen opened.
        assertEquals(1, call("POST", "commentList", "id=6104&page=1&limit=10").getAsJsonObject("comment_list").get("count").getAsInt());
        assertEquals(1, call("POST", "commentList", "id=6103&page=1&limit=10").getAsJsonObject("comment_list").get("count").getAsInt());
    }

    @Test
    public void imageShowsItsPictureAndInfoBehindALoadingDialog() {
        ImageDetActivity a = open(ImageDetActivity.class, "2101");
        // The loading dialog is the first one shown, taken before the picture arrives; the user
        // cannot cancel it.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertFalse(shadowOf(loading).isCancelable());
        // Waits for both the picture to be set and the loading dialog to close.
        waitUntil(() -> a.photoView.getDrawable() != null && !loading.isShowing());
        // The picture skips the memory cache, so opening it again decodes it afresh.
        ImageDetActivity again = open(ImageDetActivity.class, "2101");
        waitUntil(() -> again.photoView.getDrawable() != null);
        // Different bitmap objects show that the second open decoded the picture again.
        assertNotSame(((BitmapDrawable) a.photoView.getDrawable()).getBitmap(), ((BitmapDrawable) again.photoView.getDrawable()).getBitmap());
        assertEquals("编号：QH2101", ((TextView) a.findViewById(R.id.tv_img_det_info_id)).getText().toString());
        assertEquals("文件格式：png", ((TextView) a.findViewById(R.id.tv_img_det_info_format)).getText().toString());
        // A single tap on the picture closes the screen.
        tap(a.photoView);
        assertTrue(a.isFinishing());

        // For an unknown id the loading dialog still closes, and the screen stays open.
        ImageDetActivity missing = open(ImageDetActivity.class, "9999");
        Dialog stuck = ShadowDialog.getLatestDialog();
        waitUntil(() -> !stuck.isShowing());
        assertFalse(missing.isFinishing());
    }
}
