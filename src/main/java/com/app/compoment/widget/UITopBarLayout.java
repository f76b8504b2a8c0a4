package com.app.compoment.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.app.compoment.R;
import com.app.compoment.alpha.UIAlphaImageButton;
import com.app.compoment.alpha.UIAlphaTextView;

/**
 * Top bar: a centred title, items stacked from the left edge (the back button) and from the
 * right edge (image buttons, texts). White by default; setBackgroundAlpha fades the background.
 */
public class UITopBarLayout extends RelativeLayout {

    private final int barHeight;
    private final int itemPadding;
    private TextView titleView;
    /**
     * Ids of the innermost left and right items; the next item is placed inside of them.
     */
    private int lastLeftItemId = View.NO_ID;
    private int lastRightItemId = View.NO_ID;

    public UITopBarLayout(Context context) {
        this(context, null);
    }

    public UITopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UITopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = getResources().getDimensionPixelSize(R.dimen.ui_topbar_height);
        itemPadding = getResources().getDimensionPixelSize(R.dimen.ui_topbar_item_padding);
        setMinimumHeight(barHeight);
        setBackgroundColor(ContextCompat.getColor(context, R.color.ui_config_color_white));
    }

    /**
     * Sets the centred title, creating its view on first use.
     */
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_config_color_black));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_topbar_title_text_size));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(titleView, params);
        }
        titleView.setText(title);
    }

    /**
     * Adds the back button at the left edge, with id R.id.ui_topbar_item_left_back. The caller
     * sets what a click does.
     */
    public UIAlphaImageButton addLeftBackImageButton() {
        return addImageButton(R.drawable.ui_icon_topbar_back, R.id.ui_topbar_item_left_back, true);
    }

    /**
     * Adds an image button to the left of the right items added so far.
     */
    public UIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId, int viewId) {
        return addImageButton(drawableResId, viewId, false);
    }

    /**
     * Adds a clickable text to the left of the right items added so far.
     *
     * @return the text view, e.g. to change its text or selected state later
     */
    public TextView addRightText(String text, int viewId) {
        UIAlphaTextView textView = new UIAlphaTextView(getContext());
        textView.setId(viewId);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_config_color_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_topbar_text_size));
        textView.setPadding(itemPadding, 0, itemPadding, 0);
        addItem(textView, false);
        return textView;
    }

    /**
     * Alpha of the background, 0 (transparent, the content shows through) to 255 (opaque).
     */
    public void setBackgroundAlpha(int alpha) {
        getBackground().mutate().setAlpha(alpha);
    }

    private UIAlphaImageButton addImageButton(@DrawableRes int drawableResId, int viewId, boolean left) {
        UIAlphaImageButton button = new UIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setPadding(itemPadding, 0, itemPadding, 0);
        addItem(button, left);
        return button;
    }

    private void addItem(View item, boolean left) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (left) {
            if (lastLeftItemId == View.NO_ID) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                params.addRule(RelativeLayout.RIGHT_OF, lastLeftItemId);
            }
            lastLeftItemId = item.getId();
        } else {
            if (lastRightItemId == View.NO_ID) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                params.addRule(RelativeLayout.LEFT_OF, lastRightItemId);
            }
            lastRightItemId = item.getId();
        }
        addView(item, params);
    }
}
