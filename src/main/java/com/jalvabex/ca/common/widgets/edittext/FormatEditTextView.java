package com.jalvabex.ca.common.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.edittext.FormatEditText;

import com.jalvabex.ca.common.widgets.edittext.format.RegexFormatter;

/**
 * The widgets library's FormatEditText (checks and regroups the input by a RegexFormatter) under
 * this package's name.
 */
public class FormatEditTextView extends FormatEditText {

    public FormatEditTextView(Context context) {
        super(context);
    }

    public FormatEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the rule for what is typed from now on; the current text stays as it is.
     */
    public void setRegexFormatter(RegexFormatter formatter) {
        setRegexFormatterWithUpdateText(formatter, false);
    }
}
