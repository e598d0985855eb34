package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * Error response with messages and a numeric code. error_code is 0 when the response omits it.
 */
public class ErrorsCodeBean {
    public List<String> errors;
    /**
     * 错误代码，用于锁定错误位置
     * NO_PAYMENT = 13000
     * WXPAY_CALLBACK_PARSE_ERROR = 13001
     * PAYMENT_USED = 13002
     * PAYMENT_FAILD = 13003
     * WXPAY_REFUND_FAILED = 13004
     * INVALID_AMOUNT = 13005
     * PAY_EXPIRED = 13006
     * PAYMENT_PERMISSON_DENY = 13007
     * <p>
     * 支付token已存在
     * PAYMENT_TOKEN_EXISTING = 13008
     * 支付token不存在
     * PAYMENT_TOKEN_NOT_FOUND = 13009
     * 不符合需求的接口请求
     * BAD_REQUEST_FOR_PAYMENT = 13010
     * 批量下单不支持现金单
     * PAYMENT_CANNOT_SUPPORTED = 13011
     * <p>
     * #15000 queenbee端相关非500错误
     * GROUPON_NOT_AVAILABLE = 15001
     */
    public int error_code;
}
