package unnamed;

import android.graphics.Bitmap;

/**
 * Target of ImageLoaderOptions.into(BitmapCallback): gets the loaded bitmap, or the failure.
 * A class rather than an interface, so that into(view) stays the only match for a view argument.
 */
public abstract class BitmapCallback {

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onBitmapFailed(Exception e);
}
