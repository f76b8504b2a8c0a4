package com.app.compoment.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Hosts dialogs on activities: an attached activity closes the CommonDialogs shown on it when it
 * is destroyed, so a dialog never outlives (and leaks) its window.
 */
public class DialogUtils {

    /**
     * Dialogs of each attached activity; weak, so neither side is kept alive by this map.
     */
    private static final Map<Activity, Set<Dialog>> HOSTS = new WeakHashMap<>();

    /**
     * Attaches an activity; call it before its dialogs are shown. A second call does nothing.
     */
    public static void attach(final Activity activity) {
        // Keyed by the activity object, so a second attach finds its entry and registers no second
        // lifecycle callback.
        if (HOSTS.containsKey(activity)) {
            return;
        }
        // The dialog set is weak as well, so a dialog that is dropped elsewhere leaves the set by
        // itself.
        HOSTS.put(activity, Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>()));
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // The callback is registered on the application, so it hears every activity's
                // destruction and must ignore all but its own.
                if (destroyed != activity) {
                    return;
                }
                // The entry is removed before the dismissals, so a track call made meanwhile finds
                // no set and records nothing.
                Set<Dialog> dialogs = HOSTS.remove(activity);
                for (Dialog dialog : dialogs) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Unregistering drops the application's reference to this callback, which holds
                // the activity.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Records a dialog with the attached activity it belongs to, if any.
     */
    static void track(Dialog dialog) {
        Set<Dialog> dialogs = HOSTS.get(findActivity(dialog.getContext()));
        if (dialogs != null) {
            dialogs.add(dialog);
        }
    }

    private static Activity findActivity(Context context) {
        // Follows the base contexts of wrappers (such as a themed dialog context) down to the
        // activity. A context that is not a wrapper, or a chain without an activity, gives null,
        // which track ignores.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
