/*
 * Keeps an EditText's money input in one form: afterTextChanged runs the text through fix and
 * writes the result back only when it differs. fix applies its rules in a fixed order (leading
 * dot, decimal cut, leading zeros, maximum), so the maximum is checked against the already trimmed
 * value.
 */
package ca.jalvabex.common.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 金额输入：最多两位小数；以 "." 开头时补 "0"；整数部分不以多个 0 开头；
 * 设置了最大金额时，超出的输入改为最大金额。
 */
public class MoneyTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private final EditText etMoney;

    /**
     * Kept as text so that, when exceeded, the exact limit string is written back.
     */
    private String maxMoney;

    public MoneyTextWatcher(EditText etMoney) {
        this.etMoney = etMoney;
    }

    /**
     * 最大金额；为空或不是数字时不限制
     */
    public void setMaxMoney(String max_money) {
        this.maxMoney = max_money;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            // Replacing the content calls this watcher again with the fixed text, which is stable.
            s.replace(0, s.length(), fixed);
            // The new text may be shorter or longer than the old one, so the cursor is moved to
            // its end.
            etMoney.setSelection(s.length());
        }
    }

    private String fix(String text) {
        String result = text;
        if (result.startsWith(".")) {
            // For example ".5" becomes "0.5".
            result = "0" + result;
        }
        int dot = result.indexOf('.');
        // For "1.2345" the dot is at 1, leaving 6 - 1 - 1 = 4 decimals, so it is cut to "1.23".
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            result = result.substring(0, dot + 1 + DECIMAL_DIGITS);
        }
        // "00" or "05" become "0" or "5": the integer part keeps no leading zero.
        while (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            // "0" alone and "0.x" stay, since the loop needs a second character that is not the
            // dot.
            result = result.substring(1);
        }
        BigDecimal max = toDecimal(maxMoney);
        BigDecimal value = toDecimal(result);
        // Compared by value, so with max "100", "100.00" is kept while "120" becomes "100";
        // unparsable text or max skips the check.
        if (max != null && value != null && value.compareTo(max) > 0) {
            result = maxMoney.trim();
        }
        return result;
    }

    private static BigDecimal toDecimal(String text) {
        // Empty, null or non-numeric text gives null, which fix reads as no value.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
