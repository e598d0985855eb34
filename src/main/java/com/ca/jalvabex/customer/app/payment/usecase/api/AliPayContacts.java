package com.ca.jalvabex.customer.app.payment.usecase.api;

/**
 * These paths are relative. Retrofit resolves them against the client's base URL.
 */
public class AliPayContacts {
    /**
     * 支付宝获取voucher。
     * {@link AliPayApiService#getAliPayVoucher(int, int)}
     */
    public static final String ALIPAY_VOUCHER =  "alipay_v2/get_order_pay_voucher";
    /**
     * alipay 付款完成
     * {@link AliPayApiService#doAliPayCompletion}
     */
    public static final String ALIPAY_COMPLETION = "alipay_v2/after_pay_callback";

}
