package ca.jalvabex.android.pay.base;

/**
 * Base of the requests PayCenter hands to a payment channel (Alipay, WeChat Pay, Stripe, debit).
 */
public class BaseReq {
}
