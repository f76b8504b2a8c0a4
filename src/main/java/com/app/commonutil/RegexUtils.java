package com.app.commonutil;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public final class RegexUtils {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    private RegexUtils() {
    }

    public static boolean isMobile(CharSequence input) {
        // For example, 13812345678 matches, while 12812345678 and the 10-digit 1381234567 do not.
        return isMatch(REGEX_MOBILE, input);
    }

    /**
     * True when the whole input matches regex; false for null.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles regex on every call and needs the whole input to match.
        return input != null && Pattern.matches(regex, input);
    }
}
