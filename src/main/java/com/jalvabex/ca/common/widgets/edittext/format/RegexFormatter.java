package com.jalvabex.ca.common.widgets.edittext.format;

/**
 * Input rule of FormatEditTextView: the same contract as the widgets library's RegexFormatter
 * (check, format with separators, strip them), so formatters of either kind fit either field.
 */
public interface RegexFormatter extends ca.jalvabex.android.widgets.edittext.formatter.RegexFormatter {
}
