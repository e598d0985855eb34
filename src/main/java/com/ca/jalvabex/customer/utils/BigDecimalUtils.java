package com.ca.jalvabex.customer.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices. Text values are parsed as decimals (empty or null count as
 * 0); results with a scale are rounded half up.
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    private static BigDecimal of(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    public static BigDecimal add(String v1, String v2) {
        return of(v1).add(of(v2));
    }

    /**
     * @return v1 + v2 with the given number of decimals, as text
     */
    public static String add(String v1, String v2, int scale) {
        return add(v1, v2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static BigDecimal mul(String v1, String v2) {
        return of(v1).multiply(of(v2));
    }

    /**
     * @return v1 * v2 with the given number of decimals, as text
     */
    public static String mul(String v1, String v2, int scale) {
        return mul(v1, v2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * @return the value with the given number of decimals, as text
     */
    public static String round(String value, int scale) {
        return of(value).setScale(scale, RoundingMode.HALF_UP).toString();
    }
}
