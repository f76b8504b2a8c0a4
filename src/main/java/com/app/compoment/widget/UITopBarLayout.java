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
 * Top bar: a centred title, an item at the left edge (the back button) and one at the right edge
 * (an image button or a text). White by default; setBackgroundAlpha fades the background.
 */
public class UITopBarLayout extends RelativeLayout {

    /**
     * Height in px that the title and every item get, so they fill the bar and CENTER_VERTICAL has
     * no offset to apply.
     */
    private final int barHeight;
    private final int itemPadding;
    private TextView titleView;

    public UITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = getResources().getDimensionPixelSize(R.dimen.ui_topbar_height);
        itemPadding = getResources().getDimensionPixelSize(R.dimen.ui_topbar_item_padding);
        // A minimum only: a taller layout height stretches the bar, while the items stay barHeight
        // tall and centred vertically.
        setMinimumHeight(barHeight);
        setBackgroundColor(ContextCompat.getColor(context, R.color.ui_config_color_white));
    }

    /**
     * Sets the centred title, creating its view on first use.
     */
    public void setTitle(CharSequence title) {
        // Built on the first call and reused afterwards, so the bar never holds more than one
        // title view.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_config_color_black));
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_topbar_title_text_size));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
            // Centred on the whole bar, not on the space between the side items. A long title can
            // therefore lie under them; it is ellipsized only where it exceeds the bar's width.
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
     * Adds an image button at the right edge.
     */
    public UIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId, int viewId) {
        return addImageButton(drawableResId, viewId, false);
    }

    /**
     * Adds a clickable text at the right edge.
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
        // mutate() gives this view its own drawable state, so other views sharing the same
        // background are not faded. Needs a background; the constructor sets one.
        getBackground().mutate().setAlpha(alpha);
    }

    private UIAlphaImageButton addImageButton(@DrawableRes int drawableResId, int viewId, boolean left) {
        UIAlphaImageButton button = new UIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        // Replaces the default ImageButton background, so only the icon shows on the bar.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setPadding(itemPadding, 0, itemPadding, 0);
        addItem(button, left);
        return button;
    }

    private void addItem(View item, boolean left) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Each call adds one more view at that edge. Nothing places two items side by side, so a
        // second right item lies on top of the first.
        params.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(item, params);
    }
}
