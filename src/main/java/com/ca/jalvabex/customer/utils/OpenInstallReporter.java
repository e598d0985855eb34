/*
 * Thin static wrappers that send named effect points with long values to OpenInstallManager. The
 * no-argument variants report a value of 1.
 */
package com.ca.jalvabex.customer.utils;

import ca.jalvabex.android.analytics.openinstall.OpenInstallManager;

public final class OpenInstallReporter {
    public static final String ORDER_CREATED = "OrderCreated";

    public static final String PAY_SUCCESS = "PaySuccess";

    public static final String PAY_AMOUNT = "PayAmount";



    /**
     * 上报 "订单创建" 的效果点
     */
    public static void reportOrderCreated() {
        reportOrderCreated(1);
    }

    public static void reportOrderCreated(long vaule) {
        reportEffectPoint(ORDER_CREATED, vaule);
    }

    /**
     * 上报 "支付成功" 的效果点
     */
    public static void reportPaySuccess() {
        reportPaySuccess(1);
    }

    public static void reportPaySuccess(long value) {
        reportEffectPoint(PAY_SUCCESS, value);
    }

    /**
     * 上报 "支付金额" 的效果点
     */
    public static void reportPayAmount(double value) {
        // Math.round gives the nearest long, with halves rounding up: 12.5 becomes 13 and 12.49
        // becomes 12.
        reportPayAmount(Math.round(value));
    }

    public static void reportPayAmount(long value) {
        reportEffectPoint(PAY_AMOUNT, value);
    }



    /**
     * 上报"效果点"
     *
     * @param pointId   效果点ID
     * @param pointVale 效果点值
     */
    public static final void reportEffectPoint(String pointId, long pointVale) {
        // This method is public, so callers can pass ids other than the three constants.
        OpenInstallManager.getInstance().reportEffectPoint(pointId,pointVale);
    }

}
