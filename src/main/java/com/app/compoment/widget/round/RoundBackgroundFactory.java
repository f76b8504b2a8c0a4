package com.app.compoment.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.app.compoment.R;

/**
 * Builds the round background of UIRoundButton and UIRoundRelativeLayout: a pill (or a circle)
 * filled with the ui_backgroundColor attribute.
 */
public class RoundBackgroundFactory {

    /**
     * @param attrs        XML attributes of the view, may be null
     * @param defStyleAttr default style attribute of the view, 0 for none
     */
    public static Drawable create(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the UIRoundButton styleable whatever view calls it, so every caller uses the same
        // ui_backgroundColor attribute.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UIRoundButton, defStyleAttr, 0);
        RoundDrawable drawable = new RoundDrawable();
        // No background colour means no fill.
        drawable.setColor(array.getColor(R.styleable.UIRoundButton_ui_backgroundColor, 0));
        array.recycle();
        return drawable;
    }

    /**
     * Rectangle whose corner radius follows its bounds: half the shorter side.
     */
    private static class RoundDrawable extends GradientDrawable {

        @Override
        protected void onBoundsChange(Rect r) {
            super.onBoundsChange(r);
            // Example: a 200x80 view gets a radius of 40, giving semicircular ends, and a square
            // view becomes a circle. Recomputed on every size change.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
