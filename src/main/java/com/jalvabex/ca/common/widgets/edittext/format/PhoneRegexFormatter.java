package com.jalvabex.ca.common.widgets.edittext.format;

import java.util.regex.Pattern;

/**
 * Phone number shown in space-separated groups: digits only, at most the sum of the group sizes,
 * a space after each full group but the last.
 */
abstract class PhoneRegexFormatter implements RegexFormatter {

    private final int[] groups;
    private final Pattern pattern;

    PhoneRegexFormatter(int... groups) {
        this.groups = groups;
        int max = 0;
        for (int group : groups) {
            max += group;
        }
        this.pattern = Pattern.compile("\\d{0," + max + "}");
    }

    @Override
    public boolean checkRegex(String source) {
        if (source == null) {
            return false;
        }
        return pattern.matcher(getOriginData(source)).matches();
    }

    @Override
    public String format(String source) {
        String digits = getOriginData(source);
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int i = 0; i < groups.length && index < digits.length(); i++) {
            int end = Math.min(digits.length(), index + groups[i]);
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(digits, index, end);
            index = end;
        }
        if (index < digits.length()) {
            // Longer than the groups allow: the rest stays in the last group, so checkRegex can
            // refuse it.
            out.append(digits.substring(index));
        }
        return out.toString();
    }

    @Override
    public String getOriginData(String source) {
        if (source == null) {
            return "";
        }
        return source.trim().replaceAll(separator(), "");
    }

    @Override
    public String separator() {
        return " ";
    }
}
