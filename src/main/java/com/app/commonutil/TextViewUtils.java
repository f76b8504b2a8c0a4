package com.app.commonutil;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Compound drawables of a TextView.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Puts drawable at its intrinsic size into one compound slot, position 0 left, 1 top, 2 right,
     * 3 bottom; the other slots keep what they had. A null drawable clears the slot.
     */
    public static void setCompoundDrawable(TextView textView, Drawable drawable, int position) {
        // The order is left, top, right, bottom. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds. Without bounds it has zero size and
            // does not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        drawables[position] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
