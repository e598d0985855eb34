// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.scenario.PaymentScenario.
package com.alipay.ams.component.scenario;

import com.alipay.ams.component.session.PaymentSession;

/** Whether a session's scenario lets the SDK shorten its request chain. */
public class PaymentScenario {

    private PaymentScenario() {
    }

    /** Nothing is read out of the session in this build, so no scenario is known to be optimizable. */
    public static boolean isOptimizable(PaymentSession session) {
        return false;
    }
}
