/*
 * Plain data holder for an Alipay app-payment result: a nested response with code, message, app
 * id, trade numbers and amount, plus the sign and sign type that accompany it.
 */
package com.ca.jalvabex.customer.bean;

public class AlipayResult {

    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;

    public static class AlipayTradeAppPayResponseBean {

        public String code;
        public String msg;
        public String app_id;
        public String charset;
        public String timestamp;
        public String out_trade_no;
        public String total_amount;
        public String trade_no;
        public String seller_id;
    }
}
