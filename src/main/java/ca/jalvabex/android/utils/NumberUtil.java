/*
 * Converts loosely typed values to numbers, returning the caller's default when parsing fails, and
 * formats doubles to two decimals.
 */
package ca.jalvabex.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转换：无法转换时返回调用方给的默认值
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            // Numbers are cast, not rounded: 3.9 gives 3.
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                // Decimal strings fall back to double parsing: "3.7" gives 3, while "abc" gives
                // the default.
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
    }

    public static double convertToDouble(Object value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float convertToFloat(Object value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 四舍五入保留两位小数
     */
    public static String roundScale2ToString(double value) {
        // Going through Double.toString keeps the shown digits: 2.675 becomes 2.68, where new
        // BigDecimal(2.675) would round the binary value to 2.67; toPlainString avoids exponent
        // notation.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
