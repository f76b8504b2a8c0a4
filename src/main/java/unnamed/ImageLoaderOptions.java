package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * One image request, built by chaining: ImageLoader.load(url) gives the source, with(context) the
 * lifecycle it is bound to (an Activity, Fragment or Context), then into(view), into(callback) or
 * listener(listener) starts it through the strategy set in ImageLoaderManager. The getters are
 * what the strategy reads; a source, size or resource id of 0 or null means "not set".
 */
public class ImageLoaderOptions {

    private Object context;
    private View targetView;
    private String url;
    private File file;
    private int resId;
    private Uri uri;
    private int width;
    private int height;
    private Bitmap.Config bitmapConfig;
    private int placeholderResId;
    private int errorResId;
    private boolean skipMemoryCache;
    /**
     * 0 all, 1 none, 2 resource, 3 data, 4 automatic.
     */
    private int diskCacheStrategy;
    private boolean crossFade;
    private boolean centerInside;
    private boolean centerCrop;
    private ImageLoadListener loadListener;

    /**
     * Package-private, so a chain can only begin with ImageLoader.load(url).
     */
    ImageLoaderOptions(String url) {
        this.url = url;
    }

    /**
     * The Activity, Fragment or Context whose lifecycle the load follows.
     */
    public ImageLoaderOptions with(Object context) {
        this.context = context;
        return this;
    }

    /**
     * The loader's usual look: the picture is center-cropped, every form of it is kept in the disk
     * cache and the memory cache is used. Replaces those settings made earlier in the chain.
     */
    public ImageLoaderOptions applyDefaultOptions() {
        centerCrop = true;
        // 0 means "all", as in the field comment above.
        diskCacheStrategy = 0;
        skipMemoryCache = false;
        return this;
    }

    /**
     * Drawable shown while the picture loads.
     */
    public ImageLoaderOptions placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public ImageLoaderOptions skipMemoryCache() {
        this.skipMemoryCache = true;
        return this;
    }

    /**
     * Loads into the view.
     */
    public void into(ImageView view) {
        // The target is stored before start(), because the strategy reads it from these options.
        this.targetView = view;
        start();
    }

    /**
     * Loads the bitmap and hands it, or the failure, to the callback.
     */
    public void into(final BitmapCallback callback) {
        // Goes through the listener path, so no target view is set and the strategy delivers a
        // bitmap.
        listener(new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onFail(Exception e) {
                callback.onBitmapFailed(e);
            }
        });
    }

    /**
     * Loads the bitmap without a target view and hands it, or the failure, to the listener; this
     * starts the load.
     */
    public void listener(ImageLoadListener listener) {
        // The listener must be in place before start(), because the strategy reads it from these
        // options.
        this.loadListener = listener;
        start();
    }

    private void start() {
        // Each into or listener call starts a new load with the options as they are now. Calling
        // it twice loads twice.
        ImageLoaderManager.getInstance().getImageLoader().loadImage(this);
    }

    public Object getContext() {
        return context;
    }

    public View getTargetView() {
        return targetView;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public int getResId() {
        return resId;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public ImageLoadListener getLoadListener() {
        return loadListener;
    }
}
