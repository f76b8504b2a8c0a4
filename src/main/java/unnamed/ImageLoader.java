package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point for loading pictures: load(url) starts a request description, which the caller
 * finishes with with(context) and into(view), into(callback) or listener(listener). The work is
 * done by the strategy set in ImageLoaderManager.
 */
public class ImageLoader {

    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A new request for the picture at this URL; each call gets its own options.
     */
    public ImageLoaderOptions load(String url) {
        // Options are never shared, so two chains running at once cannot change each other's
        // settings.
        return new ImageLoaderOptions(url);
    }

    /**
     * Clears the disk cache on the calling thread, which must not be the main thread, and posts the
     * clearing of the memory cache to the main thread.
     */
    public void clearCache(final Context context) {
        // Throws NullPointerException if ImageLoaderManager has no strategy yet.
        final ImageLoaderStrategy strategy = ImageLoaderManager.getInstance().getImageLoader();
        // Runs on the calling thread, so calling this from the main thread breaks the strategy's
        // rule.
        strategy.clearDiskCache(context);
        // Posted, so the memory cache is cleared only after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> strategy.clearMemory(context));
    }

    private ImageLoader() {
    }
}
