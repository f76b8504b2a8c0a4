package com.dramedex.qhvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dramedex.qhvideo.start.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the manifest's launcher, SplashActivity, with the real MyApplication under
 * Robolectric against the stand-in server; agrees to the dialog, follows to MainActivity, then prints the
 * visible texts and writes a PNG of the agreement dialog and of the main screen to target/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Both storage permissions are granted before start, so the app finds them already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SplashActivity splash = start(SplashActivity.class, null);
        // The agreement dialog has its own window. Its decor view is drawn, not the activity's.
        show("splash", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Activity main = agreeAndFollow(splash);
        settle(3000);
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + " shows: " + visibleTexts(root));
        // createBitmap rejects a width or height of 0, so root must be laid out. With the config
        // above, a full screen is 720 × 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. target/ must exist, or FileOutputStream
        // throws FileNotFoundException.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file.getAbsolutePath());
    }
}
