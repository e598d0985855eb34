package com.ca.jalvabex.customer.app.restaurantdetail;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 价格字符串转数字
 */
public class NumberPriceUtils {

    private NumberPriceUtils() {
    }

    /**
     * Converts a price text such as "12.50" to a BigDecimal; empty or non-numeric text gives
     * {@code defPrice} (itself a price text such as "0.00"), and zero when that does not convert
     * either.
     */
    public static BigDecimal convert(String price, String defPrice) {
        if (!TextUtils.isEmpty(price)) {
            try {
                return new BigDecimal(price.trim());
            } catch (NumberFormatException ignored) {
                // falls back to defPrice
            }
        }
        try {
            return new BigDecimal(defPrice);
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }
}
