package com.app.compoment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.compoment.R;

/**
 * ImageView that clips its image to rounded corners (app:ui_corner_radius) or to a circle
 * (app:ui_is_circle), e.g. for avatars.
 */
public class UIRadiusImageView extends AppCompatImageView {

    private final int cornerRadius;
    private final boolean circle;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public UIRadiusImageView(Context context) {
        this(context, null);
    }

    public UIRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UIRadiusImageView, defStyleAttr, 0);
        cornerRadius = array.getDimensionPixelSize(R.styleable.UIRadiusImageView_ui_corner_radius, 0);
        circle = array.getBoolean(R.styleable.UIRadiusImageView_ui_is_circle, false);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Clips to the content area: a circle takes half of the shorter side as its radius.
        clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = circle ? Math.min(clipRect.width(), clipRect.height()) / 2f : cornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
