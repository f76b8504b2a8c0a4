package com.app.compoment.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose ClickableSpans respond to taps once enableSpanClick has been called, while a tap
 * outside every span is left to the parent (unless this view is clickable itself).
 */
public class UISpanTouchFixTextView extends AppCompatTextView {

    private boolean spanClickEnabled;

    public UISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the clickable spans of the text respond to taps, with no highlight behind a tapped
     * span.
     */
    public void enableSpanClick() {
        boolean clickable = isClickable();
        boolean longClickable = isLongClickable();
        boolean focusable = isFocusable();
        setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod turns these flags on; the view's own ones are kept, so a touch that
        // misses the spans is not swallowed by the text view.
        setClickable(clickable);
        setLongClickable(longClickable);
        setFocusable(focusable);
        // Without this, the theme's highlight colour is painted behind the span under the finger
        // while it is pressed.
        setHighlightColor(Color.TRANSPARENT);
        spanClickEnabled = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without span clicks, or with text that is not Spannable, this behaves as a normal
        // TextView.
        if (!spanClickEnabled || !(getText() instanceof Spannable)) {
            return super.onTouchEvent(event);
        }
        // Every event goes to super first, so LinkMovementMethod sees the whole gesture, including
        // the UP that fires the span's click.
        boolean handled = super.onTouchEvent(event);
        if (hitsClickableSpan(event) || isClickable() || isLongClickable()) {
            return handled;
        }
        // Returning false on the DOWN of a touch outside the spans hands the rest of that gesture
        // to the parent.
        return false;
    }

    /**
     * Whether the touch point lies on a ClickableSpan, found the same way LinkMovementMethod
     * finds the span it clicks.
     */
    private boolean hitsClickableSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        // Converts view coordinates to layout coordinates: subtract the padding (including
        // compound drawables), add the scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Returns the closest offset, so a tap past the end of a line lands on that line's last
        // character.
        int offset = layout.getOffsetForHorizontal(line, x);
        return ((Spannable) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
