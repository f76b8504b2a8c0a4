package com.app.commonutil;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        // trim removes characters up to U+0020, so control characters count as blank, but Unicode
        // spaces such as U+3000 do not.
        return s == null || s.toString().trim().length() == 0;
    }

    /**
     * The text shown for str: str itself, or "" for null.
     */
    public static String format(String str) {
        return str == null ? "" : str;
    }
}
