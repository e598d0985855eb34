/*
 * Formats digits as a five-digit code plus a hyphenated extension, e.g. "123456789" becomes
 * "12345-6789". It also checks typed text against that shape. Both format and getOriginData strip
 * hyphens, since the separator is "-".
 */
package com.ca.jalvabex.customer.app.addcard.formatter;

import ca.jalvabex.android.widgets.edittext.formatter.RegexFormatter;

import java.util.regex.Pattern;

public class UsZipCodeFormatter implements RegexFormatter {

    /**
     * Allows up to five digits, or five digits, a hyphen and any number of further digits, so the
     * check does not cap the extension's length.
     */
    private static final String REGEX = "^(\\d{0,5}|(\\d{5}-(\\d*)))";


    private String formatMobile(String source) {
        if (source == null) {
            return "";
        }
        int sz = source.length();
        if (sz <= 5) {
            source = source.replaceAll("(.{0,5})", "$1");
        } else if (sz <= 9) {
            source = source.replaceAll("(.{5})(.{0,4})", "$1-$2");
        } else {
            // Text over nine characters keeps everything after the fifth as one group, e.g.
            // "1234567890" becomes "12345-67890".
            source = source.replaceAll("(.{5})(.+)", "$1-$2");
        }
        return source;
    }

    @Override
    public String format(String source) {
        // A hyphen outside brackets is literal in a regex, so this removes every hyphen after
        // trimming.
        source = source.trim().replaceAll(separator(), "");
        return formatMobile(source);
    }

    @Override
    public boolean checkRegex(String source) {
        if (source == null) {
            return false;
        }
        return Pattern.matches(REGEX, source);
    }

    @Override
    public String getOriginData(String source) {
        source = source.trim().replaceAll(separator(), "");
        return source;
    }


    @Override
    public String separator() {
        return "-";
    }
}
