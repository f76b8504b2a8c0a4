package com.dramedex.qhvideo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launch image of launch_screen, loaded through ImageLoader onto SplashActivity's iv_splash. */
public class SplashImageTest extends AppTestCase {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Agrees, waits until the splash closes and checks that MainActivity opens; gives the splash image view. */
    private static ImageView splashImageUntilMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        clickDialogAction(1);
        waitUntil(splash::isFinishing);
        assertTrue(follow(splash) instanceof MainActivity);
        return splash.findViewById(R.id.iv_splash);
    }

    @Test
    public void goodImageIsShownBeforeMain() {
        Bitmap shown = ((BitmapDrawable) splashImageUntilMain().getDrawable()).getBitmap();
        assertEquals(720, shown.getWidth());
        assertEquals(1280, shown.getHeight());
    }

    @Test
    public void missingImageStillReachesMain() {
        String before = server.setLaunchScreen("img/missing.jpg");
        try {
            assertNull(splashImageUntilMain().getDrawable());
        } finally {
            server.setLaunchScreen(before);
        }
    }
}
