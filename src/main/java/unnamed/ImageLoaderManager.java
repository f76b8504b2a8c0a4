package unnamed;

/**
 * Holds the image library that ImageLoader hands its loads to. The application sets it once at
 * start (MyApplication sets a GlideImageLoader).
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private ImageLoaderStrategy imageLoader;

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the first load; a later call affects only loads started after it.
     */
    public void setImageLoader(ImageLoaderStrategy imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Null until setImageLoader has run.
     */
    public ImageLoaderStrategy getImageLoader() {
        // Every load goes through this value, so a load started before setImageLoader throws
        // NullPointerException.
        return imageLoader;
    }

    private ImageLoaderManager() {
    }
}
