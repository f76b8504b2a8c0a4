/*
 * An item decoration that leaves a gap of dividerHeight below each item and paints a strip into
 * that gap in onDrawOver. The middle of the strip, between the two paddings, uses the divider
 * colour, and the padded ends use the edge colour. Both passes ask the SpaceFilter about the
 * adapter position, so an excluded or hidden item gets neither the gap nor the strip. Instances
 * are made only through Builder, which stores sizes in pixels.
 */
package com.app.compoment.recyclerview.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description:  RecyclerView 分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private Paint edgePaint;

    private int leftPadding;
    private int rightPadding;
    private int dividerHeight;

    private SpaceFilter filter;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An adapter position of -1, as given for a view being removed, is passed to the filter
        // unchanged.
        int position = parent.getChildAdapterPosition(view);
        if (filter != null) {
            if (filter.isExcluded(position)
                    || filter.isHidden(position)) {
                outRect.setEmpty();
                return;
            }
        }
        // Only the bottom offset is set, so the divider sits under each item and never above the
        // first one.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);


            // The strip starts at the child's bottom edge, which places it inside the gap reserved
            // by getItemOffsets.
            int top = child.getBottom();
            int bottom = top + dividerHeight;
            int startLeft = child.getLeft();
            int stopRight = child.getRight();

            // For example, with a child spanning 0 to 1080, a leftPadding of 32 and a rightPadding
            // of 16, the edge rectangles cover 0 to 32 and 1064 to 1080, and the divider covers 32
            // to 1064.
            int leftBound = child.getLeft() + leftPadding;
            int rightBound = child.getRight() - rightPadding;

            int position = parent.getChildAdapterPosition(child);

            // Every save is matched by a restore, including on the skip path, so the canvas save
            // count stays balanced across the loop.
            c.save();

            if (filter != null) {
                if (filter.isExcluded(position)
                        || filter.isHidden(position)) {
                    c.restore();
                    continue;
                }
            }

            // The padded margins are painted with edgePaint so the strip reads as continuous.
            if (leftPadding != 0) {
                c.drawRect(startLeft, top, leftBound, bottom, edgePaint);
            }

            if (rightPadding != 0) {
                c.drawRect(rightBound, top, stopRight, bottom, edgePaint);
            }

            c.drawRect(leftBound, top, rightBound, bottom, dividerPaint);

            c.restore();
        }
    }

    /**
     * The constructor is private so that instances are created through Builder. Both paints are
     * created here and coloured once.
     */
    private DividerDecoration(int dividerHeight, int leftPadding, int rightPadding, @ColorInt int dividerColor, @ColorInt int edgeColor, SpaceFilter filter) {
        this.dividerHeight = dividerHeight;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.dividerPaint = new Paint();
        this.edgePaint = new Paint();
        this.dividerPaint.setColor(dividerColor);
        this.edgePaint.setColor(edgeColor);
        this.filter = filter;
    }

    public static class Builder {

        private Context context;
        private Resources resources;

        private int leftPadding;
        private int rightPadding;
        private int dividerHeight;
        private int dividerColor;
        private int edgeColor;

        private SpaceFilter filter;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();

            // TypedValue.applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the
            // default height is 1 pixel.
            dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, context.getResources().getDisplayMetrics());
            leftPadding = 0;
            rightPadding = 0;
            // A colour of 0 has zero alpha, so the strip stays invisible until a colour is set.
            dividerColor = 0;
            edgeColor = 0;
        }

        public DividerDecoration build() {
            return new DividerDecoration(dividerHeight, leftPadding, rightPadding, dividerColor, edgeColor, filter);
        }

        public Builder setDividerColor(@ColorInt int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setDividerColorRes(@ColorRes int color) {
            // The colour is resolved against the builder's context at the time of this call.
            this.setDividerColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setEdgeColor(int color) {
            this.edgeColor = color;
            return this;
        }

        public Builder setEdgeColorRes(@ColorRes int color) {
            this.setEdgeColor(ContextCompat.getColor(context, color));
            return this;
        }


        public Builder setDividerHeight(int dividerHeight) {
            // The raw-int setters take pixels, because the PX conversion leaves the value
            // unchanged.
            this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dividerHeight, resources.getDisplayMetrics());
            return this;
        }

        public Builder setDividerHeightRes(@DimenRes int dividerHeight) {
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // current display.
            this.dividerHeight = resources.getDimensionPixelSize(dividerHeight);
            return this;
        }


        public Builder setLeftPadding(int padding) {
            this.leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, resources.getDisplayMetrics());
            return this;
        }

        public Builder setLeftPaddingRes(@DimenRes int padding) {
            this.leftPadding = resources.getDimensionPixelSize(padding);
            return this;
        }


        /**
         * Without a filter, every item gets a gap and a divider.
         */
        public Builder setFilter(SpaceFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * Both sides receive the same pixel value.
         */
        public Builder setPadding(int padding) {
            setLeftPadding(padding);
            setRightPadding(padding);
            return this;
        }

        public Builder setPaddingRes(@DimenRes int padding) {
            setLeftPaddingRes(padding);
            setRightPaddingRes(padding);
            return this;
        }


        public Builder setRightPadding(int padding) {
            this.rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, resources.getDisplayMetrics());
            return this;
        }

        public Builder setRightPaddingRes(@DimenRes int padding) {
            this.rightPadding = resources.getDimensionPixelSize(padding);
            return this;
        }
    }
}
