/*
 * Accepts any run of digits, including the empty string, and turns text into its bare digits, so
 * format and getOriginData give the same result.
 */
package com.jalvabex.ca.common.widgets.edittext.format;

import java.util.regex.Pattern;

/**
 * Any other country: digits only, no grouping.
 */
public class DefaultRegexFormatter implements RegexFormatter {

    private static final Pattern DIGITS = Pattern.compile("\\d*");

    @Override
    public boolean checkRegex(String source) {
        return source != null && DIGITS.matcher(source).matches();
    }

    @Override
    public String format(String source) {
        return getOriginData(source);
    }

    @Override
    public String getOriginData(String source) {
        if (source == null) {
            return "";
        }
        // Trims the text, then drops each space, so " 12 34 " becomes "1234".
        return source.trim().replaceAll(separator(), "");
    }

    @Override
    public String separator() {
        return " ";
    }
}
