package unnamed;

import android.graphics.Bitmap;

/**
 * Target of ImageLoaderOptions.into(BitmapCallback): gets the loaded bitmap, or the failure.
 */
public abstract class BitmapCallback {

    public abstract void onBitmapLoaded(Bitmap bitmap);

    /**
     * e may be null when the loader gives no cause.
     */
    public abstract void onBitmapFailed(Exception e);
}
