package com.app.compoment.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.app.compoment.R;

/**
 * Builds the round background of UIRoundButton and UIRoundRelativeLayout from the
 * UIRoundButton attributes: ui_backgroundColor, ui_borderColor, ui_borderWidth, ui_radius and
 * ui_isRadiusAdjustBounds. Colours may be state lists (e.g. a pressed colour).
 */
public class RoundBackgroundFactory {

    /**
     * @param attrs        XML attributes of the view, may be null
     * @param defStyleAttr default style attribute of the view, 0 for none
     */
    public static Drawable create(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UIRoundButton, defStyleAttr, 0);
        ColorStateList backgroundColor = array.getColorStateList(R.styleable.UIRoundButton_ui_backgroundColor);
        ColorStateList borderColor = array.getColorStateList(R.styleable.UIRoundButton_ui_borderColor);
        int borderWidth = array.getDimensionPixelSize(R.styleable.UIRoundButton_ui_borderWidth, 0);
        int radius = array.getDimensionPixelSize(R.styleable.UIRoundButton_ui_radius, 0);
        boolean radiusAdjustBounds = array.getBoolean(R.styleable.UIRoundButton_ui_isRadiusAdjustBounds, false);
        array.recycle();

        RoundDrawable drawable = new RoundDrawable(radiusAdjustBounds);
        // No background colour means no fill.
        drawable.setColor(backgroundColor != null ? backgroundColor : ColorStateList.valueOf(0));
        if (borderWidth > 0 && borderColor != null) {
            drawable.setStroke(borderWidth, borderColor);
        }
        if (!radiusAdjustBounds) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Rounded rectangle whose radius can follow its bounds: half the shorter side.
     */
    private static class RoundDrawable extends GradientDrawable {
        private final boolean radiusAdjustBounds;

        RoundDrawable(boolean radiusAdjustBounds) {
            this.radiusAdjustBounds = radiusAdjustBounds;
            setShape(RECTANGLE);
        }

        @Override
        protected void onBoundsChange(Rect r) {
            super.onBoundsChange(r);
            if (radiusAdjustBounds) {
                setCornerRadius(Math.min(r.width(), r.height()) / 2f);
            }
        }
    }
}
