/*
 * Holds the relative paths that WxPayApiService uses for the voucher request and the post-payment
 * completion callback.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

public class WxPayContacts {
    /**
     * 微信获取voucher。
     * {@link WxPayApiService#getWxPayVoucher(int, int)}
     */
    public static final String WX_PAY_VOUCHER = "wechatpay_v2/order_pay_voucher";
    /**
     * 微信付款完成
     * {@link WxPayApiService#doWxPayCompletion}
     */
    public static final String WX_PAY_COMPLETION = "wechatpay_v2/after_pay_callback";
    }
