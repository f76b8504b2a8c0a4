package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets view backgrounds.
 */
public class BackgroundHelper {

    /**
     * Sets the background. The round backgrounds it gets have no padding of their own, so the
     * view keeps its padding.
     */
    public static void apply(View view, Drawable drawable) {
        // Replaces any earlier background; a null drawable removes it.
        view.setBackground(drawable);
    }
}
