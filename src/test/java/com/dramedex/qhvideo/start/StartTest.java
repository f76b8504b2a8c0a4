/*
 * Tests the splash screen: accepting the agreement shows the launch image and opens MainActivity
 * with its three tabs, declining closes the app, and a failed or image-less launch-screen request
 * still reaches main. Storage permissions are granted before each test so that no permission
 * request is needed. agreeAndFollow from the base class accepts the agreement and returns the
 * screen the splash starts. The last test checks the two-step back-press exit on MainActivity.
 */
package com.dramedex.qhvideo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTestCase {

    @Before
    public void grantStorage() {
        // Both permissions are granted on the application's shadow, so every screen started in the
        // test sees them as already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** The launch image of launch_screen, loaded through ImageLoader onto the splash's iv_splash, stays until main opens. */
    @Test
    public void agreementShowsTheLaunchImageThenMainWithItsThreeTabs() {
        SplashActivity splash = start(SplashActivity.class, null);
        Activity main = agreeAndFollow(splash);
        // The bitmap on iv_splash keeps its full size of 720 by 1280.
        Bitmap shown = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable()).getBitmap();
        assertEquals(720, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        assertTrue(main instanceof MainActivity);
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("首页") && texts.contains("影像馆") && texts.contains("我的"));
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Action 0 declines, so the splash finishes without starting any other screen.
        clickDialogAction(0);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failingLaunchScreenRequestStillReachesMain() throws Exception {
        // cutServer makes requests fail, and the launch-screen request among them.
        cutServer();
        assertTrue(agreeAndFollow(start(SplashActivity.class, null)) instanceof MainActivity);
    }

    /** A launch image that is not there, and a launch screen that names none. */
    @Test
    public void missingLaunchImageStillReachesMain() {
        for (String image : Arrays.asList("img/missing.jpg", null)) {
            // setLaunchScreen returns the previous setting, which finally puts back so that later
            // runs get the default; one case names a path with no image behind it, the other names
            // no image at all.
            String before = server.setLaunchScreen(image);
            try {
                SplashActivity splash = start(SplashActivity.class, null);
                assertTrue(agreeAndFollow(splash) instanceof MainActivity);
                // Neither case puts a drawable on iv_splash.
                assertNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
            } finally {
                server.setLaunchScreen(before);
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity main = agreeAndFollow(start(SplashActivity.class, null));
        // The first back press only shows the press-again toast; the second, with no clock advance
        // between them, is within two seconds and finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
