package com.app.commonutil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * Builds styled text segment by segment: setForegroundColor and setClickSpan style the segment
 * appended just before them. A segment's click span is laid under its colour, so an explicit
 * colour shows instead of the link colour.
 */
public final class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the segment still open for styling. The pending styles cover from here to the
     * builder's end.
     */
    private int segmentStart;
    private boolean hasColor;
    private int foregroundColor;
    private ClickableSpan clickSpan;

    private SpanUtils() {
    }

    /**
     * Starts the text with its first segment.
     */
    public static SpanUtils from(CharSequence text) {
        return new SpanUtils().append(text);
    }

    public SpanUtils append(CharSequence text) {
        // The previous segment's styles must be set before the builder grows, or they would cover
        // the new text as well.
        applySegment();
        segmentStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        hasColor = true;
        foregroundColor = color;
        return this;
    }

    /**
     * Makes the segment clickable; the TextView must handle link clicks (a movement method) for
     * the span to receive taps.
     */
    public SpanUtils setClickSpan(ClickableSpan span) {
        clickSpan = span;
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so the last segment is styled only once create has run.
        applySegment();
        return builder;
    }

    private void applySegment() {
        int end = builder.length();
        // The click span is set first, so the colour span set after it takes effect over the link
        // colour.
        if (clickSpan != null) {
            // With EXCLUSIVE_EXCLUSIVE, text appended later does not extend this span.
            builder.setSpan(clickSpan, segmentStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), segmentStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Reset so each style covers one segment only.
        clickSpan = null;
        hasColor = false;
        segmentStart = end;
    }
}
