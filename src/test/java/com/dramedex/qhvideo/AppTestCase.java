package com.dramedex.qhvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.corebase.app.AppFunction;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.start.SplashActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server on this machine: the server starts
 * before MyApplication reads the base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port. The property must be set before a test creates
        // MyApplication, which reads it at startup.
        server = StubServer.start(0);
        System.setProperty("qhvideo.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // One server serves every test of the class, so state a test leaves on it carries over to
        // later tests.
        server.stop();
    }

    /** RxJava's computation clock, which runs the screens' one-click-a-second throttle and their timers. */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void loggedOut() {
        // Every test starts logged out and logs in through logIn when it needs to.
        AppFunction.staticLogout();
        // Schedulers.computation() now returns clock, so timers, intervals and the click throttle
        // subscribed after this point only move when a test calls advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // Restores the real schedulers and drops every other Rx hook.
        RxJavaPlugins.reset();
    }

    /** Clicks a second after the last click, past RxClickBinder's one-click-a-second throttle. */
    protected void click(View view) {
        // throttleFirst drops a click that falls within a second of the last accepted one on this
        // clock. Without this step, a second press of the same view would be lost.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        view.performClick();
        // Runs the main-thread work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees to the splash screen's dialog and, once its one-second timer has run, starts the screen it opened. */
    protected Activity agreeAndFollow(SplashActivity splash) {
        clickDialogAction(1);
        waitUntil(() -> {
            // Each poll moves the clock one second, so the splash timer fires however long it is.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return splash.isFinishing();
        });
        return follow(splash);
    }

    /** Points the app at a closed port on this machine, so its requests fail; answers the live base URL. */
    public static String cutServer() throws Exception {
        String live = EasyHttp.getInstance().getBaseUrl();
        // Binding to port 0 and closing at once leaves a free port with nothing listening on it,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            // The trailing slash lets relative request paths append to it.
            EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        return live;
    }

    /** Calls the server as another client of the same account would; answers the reply body. */
    public static String http(String method, String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The server reads the login token from the "token" header.
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so an error reply ends the
        // test instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs the seed user (demo) in on the server and stores the token the app sends; answers it. */
    public static String logIn() throws Exception {
        String body = http("POST", "login", "login_type=1&username=demo&password=abc123", null);
        // Because of the greedy leading .*, the last token field in the body wins. A body spread
        // over several lines, or one with no hex token, is returned whole and stored as the token.
        String token = body.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        UserLocalBean.getInstance().setToken(token).save();
        return token;
    }

    /** Runs the main looper until the condition holds (requests and images finish on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 10 s of wall time. A condition that already holds returns after one idle,
        // with no sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The sleep lets network and image threads advance before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets running requests end and the main looper settle. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The loop runs at least millis. The idle after it runs whatever was posted during the
        // last sleep.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> clz, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(clz, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started from " + from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> clz = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(clz, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Row i of the list, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        // scrollToPosition only requests a layout. The holder exists after the looper runs that
        // pass.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks action `which` of the message dialog shown last. */
    public static void clickDialogAction(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup actions = dialog.findViewById(com.app.compoment.R.id.ui_dialog_actions);
        // which counts from 0 among the children of the actions container.
        actions.getChildAt(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees in the view tree. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown checks every ancestor, so a hidden parent skips its whole subtree. Texts come in
        // depth-first tree order.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
