/*
 * Formats a six-character alphanumeric code as two groups of three joined by a space, e.g.
 * "A1B2C3" becomes "A1B 2C3". It also checks typed text against that shape, and getOriginData
 * removes the spaces.
 */
package com.ca.jalvabex.customer.app.addcard.formatter;

import ca.jalvabex.android.widgets.edittext.formatter.RegexFormatter;

import java.util.regex.Pattern;

public class CaZipCodeFormatter implements RegexFormatter {

    /**
     * Allows up to three letters or digits, or three, a space and up to three more. Letters may be
     * either case, and no other characters pass.
     */
    private static final String REGEX = "^([0-9a-zA-Z]{0,3}|[0-9a-zA-Z]{3} [0-9a-zA-Z]{0,3})";


    private String formatUsZipCode(String source) {
        if (source == null) {
            return "";
        }
        if (source.length() <= 3) {
            source = source.replaceAll("(.{0,3})", "$1");
        } else {
            // For example, "ABC12" (5 characters) becomes "ABC 12".
            source = source.replaceAll("(.{3})(.{0,3})", "$1 $2");
        }
        return source;
    }

    @Override
    public String format(String source) {
        source = source.trim().replaceAll(separator(), "");
        return formatUsZipCode(source);
    }

    @Override
    public boolean checkRegex(String source) {
        return Pattern.matches(REGEX, source);
    }

    @Override
    public String getOriginData(String source) {
        return source.trim().replaceAll(separator(), "");
    }

    @Override
    public String separator() {
        return " ";
    }
}
