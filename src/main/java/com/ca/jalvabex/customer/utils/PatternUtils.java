package com.ca.jalvabex.customer.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed or the server sent against the expected text form.
 */
public class PatternUtils {

    /**
     * A non-negative amount with at most two decimals, e.g. "3", "3.5", "0.99".
     */
    private static final Pattern PRICE = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    /**
     * A local phone number: 10 digits (North America) or 11 digits (mainland China).
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^\\d{10,11}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ENGLISH_LETTER = Pattern.compile("^[A-Za-z]+$");
    private static final Pattern CHINESE_CHARACTERS = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    private PatternUtils() {
    }

    private static boolean matches(Pattern pattern, String value) {
        return !TextUtils.isEmpty(value) && pattern.matcher(value).matches();
    }

    public static boolean isPrice(String value) {
        return matches(PRICE, value);
    }

    public static boolean isPhoneNumber(String value) {
        return matches(PHONE_NUMBER, value);
    }

    public static boolean isEmail(String value) {
        return matches(EMAIL, value);
    }

    public static boolean isEnglishLetter(String value) {
        return matches(ENGLISH_LETTER, value);
    }

    public static boolean isChineseCharacters(String value) {
        return matches(CHINESE_CHARACTERS, value);
    }
}
