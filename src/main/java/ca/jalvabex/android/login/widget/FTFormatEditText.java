/*
 * Groups a phone number's digits as they are typed. A TextWatcher strips the separator, regroups
 * the digits with format, writes the result back through Editable.replace and puts the cursor
 * after the same count of digits as before. The shared isFormatting flag keeps that write-back
 * from reformatting itself or reaching the outside listener. setPattern, setSeparator and
 * setTextToSeparate all go through the same strip-then-format path.
 */
package ca.jalvabex.android.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that groups the digits as they are typed: with the pattern {3, 4, 4} and
 * the separator " ", "13812345678" shows as "138 1234 5678". Digits past the last group stay in
 * the last group. {@link #getNonSeparatorText()} gives the number without separators.
 */
public class FTFormatEditText extends AppCompatEditText {

    /**
     * Text callbacks, called with the formatted text.
     */
    public interface OnTextChangeListener {
        void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after);

        void onTextChanged(@NonNull CharSequence s, int start, int before, int count);

        /**
         * Called once per edit, after any regrouping, so s already holds the grouped text.
         */
        void afterTextChanged(@NonNull Editable s);
    }

    private int[] pattern = new int[]{3, 4, 4};
    private String separator = " ";
    private OnTextChangeListener onTextChangeListener;
    /**
     * True only while the watcher replaces the text; the nested callbacks fired by that replace
     * check it and return.
     */
    private boolean isFormatting;

    public FTFormatEditText(@NonNull Context context) {
        this(context, null);
    }

    public FTFormatEditText(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FTFormatEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new FormatWatcher());
    }

    public int[] getPattern() {
        return pattern;
    }

    /**
     * Sizes of the digit groups; the current text is regrouped at once.
     */
    public void setPattern(int[] pattern) {
        // A null or empty pattern becomes a single group of unbounded size, so format puts all
        // digits in one group with no separators.
        this.pattern = pattern == null || pattern.length == 0 ? new int[]{Integer.MAX_VALUE} : pattern;
        setTextToSeparate(getNonSeparatorText());
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        // The old text must be stripped with the old separator before the field changes, otherwise
        // the old separators would stay among the digits.
        String old = getNonSeparatorText();
        this.separator = separator == null ? "" : separator;
        setTextToSeparate(old);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /**
     * Sets the text, grouped by the pattern; null clears the field.
     */
    public void setTextToSeparate(String text) {
        // setText triggers the watcher, which finds the text already grouped and only forwards the
        // callbacks.
        String formatted = format(removeSeparator(text == null ? "" : text));
        setText(formatted);
        setSelection(formatted.length());
    }

    /**
     * The text without separators, never null.
     */
    @NonNull
    public String getNonSeparatorText() {
        Editable text = getText();
        return text == null ? "" : removeSeparator(text.toString());
    }

    private String removeSeparator(String text) {
        if (TextUtils.isEmpty(separator)) {
            return text;
        }
        // Every occurrence is removed, so a separator typed by the user also disappears on the
        // next regroup.
        return text.replace(separator, "");
    }

    private String format(String raw) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        // The loop stops when the digits run out, so no trailing separator is added: with {3, 4,
        // 4}, "13812" gives "138 12" and the third group is never started.
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            // The last group takes whatever is left.
            int end = i == pattern.length - 1 ? raw.length() : Math.min(raw.length(), index + pattern[i]);
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(raw, index, end);
            index = end;
        }
        return builder.toString();
    }

    private class FormatWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isFormatting && onTextChangeListener != null) {
                onTextChangeListener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isFormatting && onTextChangeListener != null) {
                onTextChangeListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormatting) {
                return;
            }
            String current = s.toString();
            String formatted = format(removeSeparator(current));
            if (!formatted.equals(current)) {
                // Keeps the cursor after the same number of digits as before regrouping.
                int cursor = getSelectionEnd();
                // getSelectionEnd can be -1 or past the text, so it is clamped into range before
                // the digits to its left are counted.
                int digitsBeforeCursor = removeSeparator(current.substring(0, Math.max(0, Math.min(cursor, current.length())))).length();
                isFormatting = true;
                s.replace(0, s.length(), formatted);
                isFormatting = false;
                // Example: typing "5" at the end of "138 1234" gives "138 12345" with the cursor
                // at 9, after 8 digits; the text becomes "138 1234 5" and positionAfterDigits puts
                // the cursor at 10.
                setSelection(positionAfterDigits(formatted, digitsBeforeCursor));
            }
            if (onTextChangeListener != null) {
                onTextChangeListener.afterTextChanged(s);
            }
        }

        private int positionAfterDigits(String formatted, int digits) {
            if (digits <= 0) {
                return 0;
            }
            int counted = 0;
            int i = 0;
            while (i < formatted.length()) {
                // Separators are stepped over whole and not counted, so the returned index sits
                // right after the wanted digit, never inside a separator.
                if (!TextUtils.isEmpty(separator) && formatted.startsWith(separator, i)) {
                    i += separator.length();
                    continue;
                }
                i++;
                counted++;
                if (counted == digits) {
                    return i;
                }
            }
            return formatted.length();
        }
    }
}
