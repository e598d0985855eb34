/*
 * Request for the completion call that AliPayUseCase makes after a successful Alipay SDK result.
 * The sn set on the Builder becomes out_trade_no.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class WxPayAndAlipayCompletionRequest extends BaseRequest {

    private String out_trade_no;

    /**
     * If sn is never set, out_trade_no is null.
     */
    public WxPayAndAlipayCompletionRequest(Builder builder) {
        out_trade_no = builder.sn;
    }

    public static class Builder {
        private String sn;

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public WxPayAndAlipayCompletionRequest build(){
            return new WxPayAndAlipayCompletionRequest(this);
        }
    }
}
