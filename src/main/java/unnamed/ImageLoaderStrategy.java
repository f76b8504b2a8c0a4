package unnamed;

import android.content.Context;

/**
 * The image library behind ImageLoader (GlideImageLoader in this app), set once through
 * ImageLoaderManager.
 */
public interface ImageLoaderStrategy {

    /**
     * Starts the load that the options describe, into their target view or their load listener.
     */
    void loadImage(ImageLoaderOptions options);

    /**
     * Must run off the main thread.
     */
    void clearDiskCache(Context context);

    /**
     * Must run on the main thread.
     */
    void clearMemory(Context context);
}
