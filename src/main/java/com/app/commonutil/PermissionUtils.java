package com.app.commonutil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission request: permission(...).rationale(...).callback(...).request(). The callback
 * hears onGranted when every requested permission is held, otherwise onDenied. Permissions already
 * held are not asked for again; the others are asked for through the top activity.
 */
public final class PermissionUtils {

    /** The storage permission group, as named by the platform. */
    private static final String GROUP_STORAGE = "android.permission-group.STORAGE";

    /**
     * Gives every registration its own key, so overlapping requests on one activity do not collide
     * in the result registry.
     */
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    /**
     * A LinkedHashSet asks for a permission once even when it is named twice, directly or through
     * a group, and keeps the order given.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    private OnRationaleListener rationaleListener;
    private Callback callback;

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    /**
     * Called when the user has refused one of the permissions before, to decide whether to ask
     * again.
     */
    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            /**
             * true asks again; false reports denied without asking.
             */
            void allow(boolean again);
        }
    }

    private PermissionUtils(String... names) {
        for (String name : names) {
            permissions.addAll(expand(name));
        }
    }

    /**
     * Permission names, or a permission group name that stands for the permissions in it.
     */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * Only the storage group is expanded. Any other name, including other groups, passes through
     * unchanged.
     */
    private static List<String> expand(String name) {
        if (GROUP_STORAGE.equals(name)) {
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return list;
        }
        return Collections.singletonList(name);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The callback must be set before this is called, because every path uses it without a null
     * check.
     */
    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 permissions are granted at install time.
            callback.onGranted();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checked against the Application context. Permission state belongs to the app, so any
            // context gives the same answer.
            if (ContextCompat.checkSelfPermission(Utils.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        // Asking goes through the activity result registry of a ComponentActivity. A plain
        // Activity, or no activity at all, counts as denied.
        if (!(top instanceof ComponentActivity)) {
            // No screen to ask from, so the missing permissions stay refused.
            callback.onDenied();
            return;
        }
        ComponentActivity activity = (ComponentActivity) top;
        // The rationale is offered when the system reports it for any missing permission, which is
        // after an earlier refusal. Without a listener the request goes straight out.
        if (rationaleListener != null && shouldShowRationale(activity, missing)) {
            rationaleListener.rationale(again -> {
                if (again) {
                    ask(activity, missing);
                } else {
                    callback.onDenied();
                }
            });
        } else {
            ask(activity, missing);
        }
    }

    private static boolean shouldShowRationale(Activity activity, List<String> missing) {
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void ask(ComponentActivity activity, List<String> missing) {
        // The result callback must unregister its own launcher, and a lambda cannot refer to a
        // variable assigned from the same expression. This one-slot array holds the launcher for
        // it.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        // This register form is not tied to a lifecycle, so it can be called after the activity
        // has started. In return, it stays registered until unregister is called.
        holder[0] = activity.getActivityResultRegistry().register(
                "PermissionUtils#" + REQUEST_SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    // Every asked permission must appear in the result, and none may be false. A
                    // dismissed request can return an empty map, which counts as denied.
                    boolean granted = result.size() == missing.size() && !result.containsValue(Boolean.FALSE);
                    if (granted) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
