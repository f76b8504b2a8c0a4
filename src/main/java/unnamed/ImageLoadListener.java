package unnamed;

import android.graphics.Bitmap;

/**
 * Receives the result of a load that has no target view: the bitmap, or the failure.
 */
public interface ImageLoadListener {

    /**
     * Gets the bitmap of a load started with listener() or into(BitmapCallback).
     */
    void onSuccess(Bitmap bitmap);

    /**
     * The exception may be null when the library gives no cause.
     */
    void onFail(Exception e);
}
