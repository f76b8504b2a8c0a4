/*
 * Builds Glide requests from ImageLoaderOptions. loadImage first gets a RequestManager from the
 * context the options carry. It then builds a RequestOptions from the scale, size, decode format,
 * error image, placeholder and cache settings, and picks one image source. The request goes into
 * an ImageView, or else to the options' load listener as a Bitmap. The two clear methods pass
 * straight through to the Glide instance for the given context.
 */
package com.app.commonutil.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import unnamed.ImageLoaderOptions;
import unnamed.ImageLoaderStrategy;

public class GlideImageLoader implements ImageLoaderStrategy {

    Context context;

    /**
     * Chooses the Glide.with overload by runtime type. FragmentActivity must be tested before
     * Activity, and Activity before Context, because each is a subtype of the next and the broader
     * branch would otherwise catch it. An androidx Fragment is not a Context, so it is tested
     * last. Any other type returns null, which loadImage treats as a silent no-op, while a null
     * argument throws IllegalStateException.
     */
    private RequestManager getRequestManager(Object context) {
        if (context == null) {
            throw new IllegalStateException("context can not null");
        } else if (context instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return Glide.with((Activity) context);
        } else if (context instanceof Context) {
            return Glide.with((Context) context);
        } else if (context instanceof Fragment) {
            return Glide.with((Fragment) context);
        }
        return null;
    }

    @Override
    public void loadImage(final ImageLoaderOptions params) {
        RequestManager requestManager = getRequestManager(params.getContext());
        if (requestManager == null) return;

        // The setters below discard their return values, so they depend on each call changing
        // requestOptions itself, as a freshly built RequestOptions does.
        BaseRequestOptions<?> requestOptions = null;
        RequestBuilder requestBuilder = null;
        // With cross-fade set, the options are plain and have no scale transform. Otherwise
        // centerInside wins when set, and every other case gets centerCrop whether or not
        // centerCrop is set; for example, crossFade false, centerInside false and centerCrop false
        // yields centerCrop.
        switch (params.isCrossFade() ? 0 : 1) {
            case 0:
                requestOptions = new RequestOptions();
                break;
            default:
                if (params.isCenterInside()) {
                    requestOptions = new RequestOptions().centerInside();
                } else if (params.isCenterCrop()) {
                    requestOptions = new RequestOptions().centerCrop();
                } else {
                    requestOptions = new RequestOptions().centerCrop();
                }
                break;
        }

        // Both sides must be positive; 300 by 0 skips the override and leaves the target to decide
        // the size.
        if (params.getWidth() > 0 && params.getHeight() > 0) {
            requestOptions.override(params.getWidth(), params.getHeight());
        }

        // A null config leaves the decode format alone, so any default format still applies.
        // RGB_565 and ARGB_8888 map to their preferred formats, and any other config, such as
        // ALPHA_8, maps to DecodeFormat.DEFAULT.
        if (params.getBitmapConfig() != null) {
            if (params.getBitmapConfig() == Bitmap.Config.RGB_565)
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
            else if (params.getBitmapConfig() == Bitmap.Config.ARGB_8888)
                requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
            else requestOptions.format(DecodeFormat.DEFAULT);
        }

        // Zero means the resource is not set, so no error or placeholder image is configured for
        // it.
        if (params.getErrorResId() != 0)
            requestOptions.error(params.getErrorResId());
        if (params.getPlaceholderResId() != 0)
            requestOptions.placeholder(params.getPlaceholderResId());


        // Only a true flag is passed on; false keeps whatever the options already hold.
        if (params.isSkipMemoryCache())
            requestOptions.skipMemoryCache(params.isSkipMemoryCache());


        // Codes 1 to 4 select NONE, RESOURCE, DATA and AUTOMATIC; 0 and any unknown code fall back to ALL.
        switch (params.getDiskCacheStrategy()) {
            case 1:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 3:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 4:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case 0:
            default:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }

        // Source precedence is url, then file, then resId, then uri; the first one present wins
        // and the rest are ignored. With none set, the null uri is loaded, which Glide reports as
        // a failure and shows the error or placeholder image for.
        if (params.getUrl() != null) {
            requestBuilder = requestManager.load(params.getUrl());
        } else if (params.getFile() != null) {
            requestBuilder = requestManager.load(params.getFile());
        } else if (params.getResId() != 0) {
            requestBuilder = requestManager.load(params.getResId());
        } else {
            requestBuilder = requestManager.load(params.getUri());
        }

        // An ImageView target takes precedence, and the load listener is then ignored. With
        // neither an ImageView nor a listener, the builder is never started and nothing loads.
        if (params.getTargetView() instanceof ImageView) {
            requestBuilder.apply(requestOptions)
                    .into((ImageView) params.getTargetView());
        } else if (params.getLoadListener() != null) {
            // Both callbacks return false, so Glide continues its normal handling: a failed load
            // still goes through Glide's own error handling, and a loaded image still reaches the
            // SimpleTarget below. The exception passed to onFail may be null.
            requestBuilder.apply(requestOptions).addListener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    params.getLoadListener().onFail(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<BitmapDrawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                }

                // With no override size, a SimpleTarget asks for the image's original dimensions,
                // so the listener receives the full decoded bitmap.
                @Override
                public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                    params.getLoadListener().onSuccess(resource.getBitmap());
                }
            });
        }
    }

    /**
     * Glide requires this call to run off the main thread; it deletes the disk cache of the shared
     * Glide instance.
     */
    @Override
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Glide requires this call on the main thread; it empties the in-memory caches of the shared
     * instance.
     */
    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

}
