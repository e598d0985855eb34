// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.process.PaymentResult, what a
// processor hands back: a page to render or a redirect to the fast-pay SDK.
package com.alipay.ams.component.process;

import com.alipay.ams.component.view.ViewConfig;

public class PaymentResult {
    public final ResultType resultType;
    public final Object payload;

    public PaymentResult(ResultType resultType, Object payload) {
        this.resultType = resultType;
        this.payload = payload;
    }

    public enum ResultType {
        RENDER,
        REDIRECT
    }

    /** The page to render. */
    public static class RenderPayload {
        public ViewConfig viewConfig;
        public ViewConfig config;
    }

    /** What the fast-pay SDK is to be called with. */
    public static class FastPayPayload {
        public String mobilePrefix;
        public String payload;
        public String paymentData;
        public String prefix;
    }
}
