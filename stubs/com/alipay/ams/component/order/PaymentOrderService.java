// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.order.PaymentOrderService, the
// payment order of one flow (its page and steps).
package com.alipay.ams.component.order;

import com.alipay.ams.component.session.PaymentSession;
import com.alipay.plus.webview.kit.log.AlipayLog;

/** Keeps the flow's session, state and steps; no payment page can be loaded in this build. */
public class PaymentOrderService {
    public static final String KEY = "PaymentOrderService";
    public static final String SERVICE_NAME = KEY;

    public String orderState = "INIT";
    public Object webContainer;
    private PaymentSession session;
    private String step;

    public void prepare() {
        AlipayLog.i(KEY, "payment page not available, nothing prepared");
    }

    public void preloadPage() {
        prepare();
    }

    public void bindSession(PaymentSession session) {
        this.session = session;
        orderState = "BOUND";
    }

    public void markStep(String step) {
        this.step = step;
    }

    public void finishStep() {
        AlipayLog.i(KEY, "step finished: " + step);
        step = null;
    }

    public void destroy(String reason) {
        orderState = "DESTROYED";
        webContainer = null;
        session = null;
        AlipayLog.i(KEY, "destroyed: " + reason);
    }
}
