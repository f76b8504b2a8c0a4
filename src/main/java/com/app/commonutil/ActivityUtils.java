package com.app.commonutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts activities from anywhere and gives access to the app's activity stack. The stack is kept
 * from the activity lifecycle callbacks that Utils.init registers: created activities are pushed,
 * resumed ones move to the top, destroyed ones are removed.
 */
public final class ActivityUtils {

    /**
     * Oldest first; the last entry is the top. Each activity appears here at most once, because
     * moveToTop removes it before adding it.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private ActivityUtils() {
    }

    static void track(Application app) {
        // A new Application starts with no activities.
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * Removing first means a resumed activity that is already in the list moves to the end instead
     * of being added a second time.
     */
    private static void moveToTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    /**
     * The most recently created or resumed activity that is still alive, or null when none is.
     */
    public static Activity getTopActivity() {
        // Walks from the top down and skips activities that have called finish but are not
        // destroyed yet.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    /**
     * Starts clz with the extras (may be null). From the top activity when there is one, otherwise
     * from the Application as a new task.
     */
    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        Context context = top != null ? top : Utils.getAppContext();
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every live activity of class clz.
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        // Loops over a copy, so the list can change during the loop without breaking the
        // iteration.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            // Matches the exact class only, so subclasses of clz are not finished.
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the topmost one of class clz, so that one is shown again. When
     * no activity of that class is alive, nothing is finished.
     */
    public static void backTo(Class<? extends Activity> clz) {
        List<Activity> above = new ArrayList<>();
        // Goes from the top down and collects activities until the first one of class clz. They
        // are finished only once that activity is found, so without a match nothing is finished.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (activity.getClass().equals(clz)) {
                for (Activity a : above) {
                    a.finish();
                }
                return;
            }
            above.add(activity);
        }
    }
}
