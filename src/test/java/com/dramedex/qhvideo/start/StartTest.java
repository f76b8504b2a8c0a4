package com.dramedex.qhvideo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.dramedex.qhvideo.AppTestCase;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

public class StartTest extends AppTestCase {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private Activity agreeAndReachMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        clickDialogAction(1);
        waitUntil(splash::isFinishing);
        return follow(splash);
    }

    @Test
    public void agreementLeadsToMainWithItsThreeTabs() {
        Activity main = agreeAndReachMain();
        assertTrue(main instanceof MainActivity);
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("首页") && texts.contains("影像馆") && texts.contains("我的"));
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class, null);
        clickDialogAction(0);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failingLaunchScreenRequestStillReachesMain() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        EasyHttp.getInstance().M("http://127.0.0.1:" + deadPort + "/");
        SplashActivity splash = start(SplashActivity.class, null);
        clickDialogAction(1);
        waitUntil(splash::isFinishing);
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity main = agreeAndReachMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
