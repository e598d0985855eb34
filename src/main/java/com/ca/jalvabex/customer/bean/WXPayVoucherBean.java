/*
 * Wraps a single WxReq.PayReq in params, with no other fields or logic.
 */
package com.ca.jalvabex.customer.bean;

import ca.jalvabex.android.pay.wxpay.WxReq;

public class WXPayVoucherBean {

    public WxReq.PayReq params;
}
