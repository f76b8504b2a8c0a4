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

import unnamed.ImageLoaderOptions;
import unnamed.ImageLoaderStrategy;
import unnamed.la;
import unnamed.n9;
import unnamed.na;
import unnamed.s3;
import unnamed.t9;
import unnamed.u9;
import unnamed.va;
import unnamed.z3;

/**
 * Maps an ImageLoaderOptions description onto a Glide request, loading either into an ImageView or
 * into a listener callback.
 */
public class GlideImageLoader implements ImageLoaderStrategy {

    Context context;

    /**
     * Order matters: FragmentActivity is checked before Activity, and Activity before Context,
     * because each is a subclass of the next. Fragment is not a Context, so it comes last. Null
     * throws, and any other type returns null.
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
        // An unsupported context type makes the whole load a silent no-op.
        if (requestManager == null) return;

        n9<?> requestOptions = null;
        RequestBuilder requestBuilder = null;
        // With cross-fade on, the options carry no scale setting; otherwise one of the scale calls
        // below is applied.
        switch (params.isCrossFade() ? 0 : 1) {
            case 0:
                requestOptions = new u9();
                break;
            default:
                if (params.isCenterInside()) {
                    requestOptions = new u9().k();
                } else if (params.isCenterCrop()) {
                    requestOptions = new u9().c();
                } else {
                    requestOptions = new u9().c();
                }
                break;
        }

        // An override is set only when both sides are positive; zero or negative values keep the
        // default sizing.
        if (params.getWidth() > 0 && params.getHeight() > 0) {
            requestOptions.w0(params.getWidth(), params.getHeight());
        }

        // Only RGB_565 and ARGB_8888 map to explicit preferences; any other non-null config falls
        // back to DecodeFormat.DEFAULT.
        if (params.getBitmapConfig() != null) {
            if (params.getBitmapConfig() == Bitmap.Config.RGB_565)
                requestOptions.D(DecodeFormat.PREFER_RGB_565);
            else if (params.getBitmapConfig() == Bitmap.Config.ARGB_8888)
                requestOptions.D(DecodeFormat.PREFER_ARGB_8888);
            else requestOptions.D(DecodeFormat.DEFAULT);
        }

        // A resource id of 0 means "not set", so nothing is applied for it.
        if (params.getErrorResId() != 0)
            requestOptions.y(params.getErrorResId());
        if (params.getPlaceholderResId() != 0)
            requestOptions.x0(params.getPlaceholderResId());


        // Only a true value is written; false leaves the option's existing value in place.
        if (params.isSkipMemoryCache())
            requestOptions.H0(params.isSkipMemoryCache());


        // Codes 1 to 4 select specific s3 values; 0 and any unknown code fall back to s3.a_4.
        switch (params.getDiskCacheStrategy()) {
            case 1:
                requestOptions.r(s3.b);
                break;
            case 2:
                requestOptions.r(s3.d);
                break;
            case 3:
                requestOptions.r(s3.c_3);
                break;
            case 4:
                requestOptions.r(s3.e);
                break;
            case 0:
            default:
                requestOptions.r(s3.a_4);
                break;
        }

        // Source precedence is url, then file, then resId, then uri; the first one present wins
        // and the rest are ignored.
        if (params.getUrl() != null) {
            requestBuilder = requestManager.s(params.getUrl());
        } else if (params.getFile() != null) {
            requestBuilder = requestManager.h(params.getFile());
        } else if (params.getResId() != 0) {
            requestBuilder = requestManager.n(params.getResId());
        } else if (params.getUri() != null) {
            requestBuilder = requestManager.e(params.getUri());
        }

        // An ImageView target takes priority, so a load listener is ignored whenever the target is
        // an ImageView.
        if (params.getTargetView() instanceof ImageView) {
            requestBuilder.a(requestOptions)
                    .into((ImageView) params.getTargetView());
        } else if (params.getLoadListener() != null) {
            requestBuilder.T0(new t9() {
                @Override
                public boolean d(@Nullable z3 e, Object model, na target, boolean isFirstResource) {
                    params.getLoadListener().onLoadFailed(e);
                    // Returning false reports the failure as unhandled, so normal failure handling
                    // still runs after the listener is notified.
                    return false;
                }

                @Override
                public boolean e(Object resource, Object model, na target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).g1(new la<BitmapDrawable>() {
                @Override
                public void l(@Nullable Drawable placeholder) {
                    super.l(placeholder);
                }

                @Override
                public void c(@NonNull BitmapDrawable resource, @Nullable va<? super BitmapDrawable> transition) {
                    // The listener receives the bitmap backing the drawable, not a copy of it.
                    params.getLoadListener().onLoadSuccess(resource.getBitmap());
                }
            });
        }
    }

    @Override
    public void clearDiskCache(Context context) {
        Glide.get(context).b();
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).c();
    }

}
