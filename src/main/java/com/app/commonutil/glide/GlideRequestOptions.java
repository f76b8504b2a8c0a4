/*
 * Gives u9 a self-typed subclass, so chained option calls keep returning GlideRequestOptions. Each
 * override calls the superclass method of the same name and narrows its result with a cast. The
 * with factories each start a new instance and apply one setter to it. The six preset factories
 * instead build their object once, store it in a static field and hand that same object to every
 * later caller.
 */
package com.app.commonutil.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import unnamed.n9;
import unnamed.p7;
import unnamed.s3;
import unnamed.u9;

/**
 * Implementing Cloneable together with the clone override lets callers copy an options object and
 * keep the narrowed type.
 */
public final class GlideRequestOptions extends u9 implements Cloneable {

    /**
     * Holds the result of circleCropOptions(); null until that method first runs, then reused.
     */
    private static GlideRequestOptions circleCropOptions;

    /**
     * Holds the result of dontTransitionOptions(); null until the first call.
     */
    private static GlideRequestOptions dontTransitionOptions;

    /**
     * Holds the result of optionalFitCenter(); null until the first call.
     */
    private static GlideRequestOptions optionalFitCenterOptions;

    /**
     * Holds the result of centerInsideOptions(); null until the first call.
     */
    private static GlideRequestOptions centerInsideOptions;

    /**
     * Holds the result of fitCenterOptions(); null until the first call.
     */
    private static GlideRequestOptions fitCenterOptions;

    /**
     * Holds the result of centerCropOptions(); null until the first call.
     */
    private static GlideRequestOptions centerCropOptions;

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropOptions() {
        // The first call builds new GlideRequestOptions().k().b() and stores it. Every later call
        // returns that same stored object rather than a new one, so all callers share one
        // instance.
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().k().b();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropOptions() {
        // Same lazy pattern as centerCropOptions(), with l() as the step before b(); the built
        // object is shared by all later callers.
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().l().b();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontTransitionOptions() {
        // Same lazy pattern, with C() before b(); later calls return the stored object.
        if (dontTransitionOptions == null) {
            dontTransitionOptions = new GlideRequestOptions().C().b();
        }
        return dontTransitionOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterOptions() {
        // Same lazy pattern, with c() before b(); later calls return the stored object.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().c().b();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions optionalFitCenter() {
        // Same lazy pattern, with t() before b(); the method name differs from its field,
        // optionalFitCenterOptions.
        if (optionalFitCenterOptions == null) {
            optionalFitCenterOptions = new GlideRequestOptions().t().b();
        }
        return optionalFitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideOptions() {
        // Same lazy pattern, with u() before b(); later calls return the stored object.
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().u().b();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // From here on each factory creates its own new instance, so unlike the presets above its
        // result is not shared with other callers. The 0 to 1 range is only a lint annotation, and
        // nothing here checks the value.
        return new GlideRequestOptions().G0(alpha);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Forwards the transformation to K0 on a fresh instance.
        return new GlideRequestOptions().K0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().w(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withCompressionQuality(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 range is checked only by lint; the value is passed to x unchanged.
        return new GlideRequestOptions().x(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull DecodeFormat strategy) {
        return new GlideRequestOptions().D(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withDownsampleStrategy(@NonNull s3 strategy) {
        return new GlideRequestOptions().r(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withDurationMillis(@IntRange(from = 0) long duration) {
        // The lower bound of 0 is a lint annotation only; the long is forwarded to E as given.
        return new GlideRequestOptions().E(duration);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        // A null drawable is passed on to y0 unchanged.
        return new GlideRequestOptions().y0(errorDrawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withErrorResource(@DrawableRes int errorDrawable) {
        return new GlideRequestOptions().x0(errorDrawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withOptions(@NonNull Key option) {
        // Forwards a Key to F0 on a fresh instance.
        return new GlideRequestOptions().F0(option);
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        // The shared type parameter T ties the value to the option's type, so a mismatched value
        // does not compile.
        return new GlideRequestOptions().E0(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withOverrideSide(int size) {
        // Forwards one int to v0, while withOverrideSize below forwards both sides to w0.
        return new GlideRequestOptions().v0(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().w0(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withPlaceholder(@DrawableRes int res) {
        return new GlideRequestOptions().y(res);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        // A null drawable is passed on to z unchanged.
        return new GlideRequestOptions().z(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withPriority(@NonNull Priority priority) {
        return new GlideRequestOptions().z0(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().p(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return new GlideRequestOptions().H0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        // The timeout's lower bound of 0 is a lint annotation only; J0 receives the int as given.
        return new GlideRequestOptions().J0(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withTransformation(@NonNull p7 transformation) {
        return new GlideRequestOptions().v(transformation);
    }

    /**
     * The cast in this and every override below holds only while the superclass returns an object
     * whose runtime class is GlideRequestOptions, such as this instance; any other object throws
     * ClassCastException.
     */
    @Override
    public @CheckResult @NonNull
    GlideRequestOptions F0(@NonNull Key option) {
        return (GlideRequestOptions) super.F0(option);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions p(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.p(clazz);
    }

    /**
     * A null theme is forwarded to I0 as is.
     */
    @Override
    public @CheckResult @NonNull
    GlideRequestOptions I0(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.I0(theme);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions J0(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.J0(timeout);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions r(@NonNull s3 strategy) {
        return (GlideRequestOptions) super.r(strategy);
    }

    @Override
    public @CheckResult
    @NonNull
    GlideRequestOptions K0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.K0(transformation);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    /**
     * Y ties the resource class to the transformation's type, so a mismatched pair fails to
     * compile.
     */
    @Override
    public @CheckResult @NonNull
    <Y> GlideRequestOptions N0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.N0(resourceClass, transformation);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions v(@NonNull p7 bitmapTransformation) {
        return (GlideRequestOptions) super.v(bitmapTransformation);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions R0(boolean optimize) {
        return (GlideRequestOptions) super.R0(optimize);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions w(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.w(compressFormat);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions S0(boolean retainImage) {
        return (GlideRequestOptions) super.S0(retainImage);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions x(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.x(quality);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions y(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.y(resourceId);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions z(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.z(drawable);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions A(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.A(resourceId);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions B(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.B(drawable);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions C() {
        return (GlideRequestOptions) super.C();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions D(@NonNull DecodeFormat diskCacheStrategy) {
        return (GlideRequestOptions) super.D(diskCacheStrategy);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions E(@IntRange(from = 0) long durationMillis) {
        return (GlideRequestOptions) super.E(durationMillis);
    }

    @Override
    public @NonNull
    GlideRequestOptions l0() {
        return (GlideRequestOptions) super.l0();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions m0(boolean cloneResources) {
        return (GlideRequestOptions) super.m0(cloneResources);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions n0() {
        return (GlideRequestOptions) super.n0();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions o0() {
        return (GlideRequestOptions) super.o0();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions p0() {
        return (GlideRequestOptions) super.p0();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions q0() {
        return (GlideRequestOptions) super.q0();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions s0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.s0(transformation);
    }

    /**
     * Y ties the resource class to the transformation's type, as in N0.
     */
    @Override
    public @CheckResult @NonNull
    <Y> GlideRequestOptions u0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.u0(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    public final @CheckResult
    @NonNull
    GlideRequestOptions P0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.P0(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final @CheckResult
    @NonNull
    GlideRequestOptions Q0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.Q0(transformations);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions v0(int width) {
        return (GlideRequestOptions) super.v0(width);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions w0(int width, int height) {
        return (GlideRequestOptions) super.w0(width, height);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions x0(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.x0(resourceId);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions y0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.y0(drawable);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions a(@NonNull n9<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions z0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.z0(priority);
    }

    @Override
    public @CheckResult @NonNull
    <Y> GlideRequestOptions E0(@NonNull Option<Y> option, @NonNull Y value) {
        // Y binds the value to the option's type, as in the withOption factory.
        return (GlideRequestOptions) super.E0(option, value);
    }

    @Override
    public @NonNull
    GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions G0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.G0(sizeMultiplier);
    }

    /**
     * The covariant return type lets callers clone without casting.
     */
    @Override
    public @CheckResult
    GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public @CheckResult @NonNull
    GlideRequestOptions H0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.H0(skipMemoryCache);
    }


}
