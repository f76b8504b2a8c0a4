/*
 * Static helpers over Glide. The getters and cache-directory helpers forward to the Glide
 * singleton, and the three test helpers replace or reset it. Each with overload calls the matching
 * Glide.with overload and casts the RequestManager it returns to GlideRequests.
 */
package com.app.commonutil.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    public static @NonNull
    Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    public static @Nullable
    File getDiskCacheDir(@NonNull Context context) {
        // May return null, as annotated, so callers must handle a missing cache directory.
        return Glide.getPhotoCacheDir(context);
    }

    public static @Nullable
    File getDiskCacheSubdir(@NonNull Context context,
                            @NonNull String subdirectory) {
        return Glide.getPhotoCacheDir(context, subdirectory);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlide(
            @NonNull Context context,
            @NonNull GlideBuilder defaultBuilder) {
        // Test-only, as annotated: replaces the process-wide Glide with one built from the given
        // builder.
        Glide.init(context, defaultBuilder);
    }

    @VisibleForTesting
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void setGlideInstance(final Glide glide) {
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Test-only: releases the singleton so the next Glide.get builds a fresh one.
        Glide.tearDown();
    }

    //Android SDK support

    public static @NonNull
    GlideRequests with(@NonNull Activity activity) {
        // The cast succeeds only if the RequestManager Glide returns is a GlideRequests. Otherwise
        // it throws ClassCastException, here and in each with overload below.
        return (GlideRequests) Glide.with(activity);
    }

    public static @Deprecated
    @NonNull
    GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static @NonNull
    GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static @NonNull
    GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    //Support Only

    public static @NonNull
    GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static @NonNull
    GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }


    //hid default Constructor
    private GlideUtils() {
    }
}
