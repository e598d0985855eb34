/*
 * Sets a decimal number keyboard and adds a filter that builds the text an edit would produce,
 * then accepts or refuses the whole edit.
 */
package com.jalvabex.ca.common.widgets.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for an amount of money: a decimal number with at most two digits after the point. A point
 * typed first becomes "0.".
 */
public class MoneyEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Appends to the existing filters rather than replacing them, so filters the superclass
        // constructor already set stay active.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new MoneyInputFilter();
        setFilters(filters);
    }

    private static class MoneyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The would-be text is the kept head, the inserted part and the kept tail; for
            // example, "12.3" with "45" typed at the end gives "12.345".
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            if (".".equals(result) && ".".contentEquals(source.subSequence(start, end))) {
                return "0.";
            }
            int point = result.indexOf('.');
            // Returning "" drops the typed part and keeps dest; a second point fails here, as when
            // "." is typed into "1.2".
            if (point != result.lastIndexOf('.')) {
                return "";
            }
            // Counts the digits after the point: "12.345" has 3, which is more than 2, so it is
            // refused; returning null keeps the edit as typed.
            if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
                return "";
            }
            return null;
        }
    }
}
