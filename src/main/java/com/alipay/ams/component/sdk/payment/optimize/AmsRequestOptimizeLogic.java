/*
 * Derives two request-optimisation flags from a payment session. Every branch sets both flags to
 * the same value, so they are either both on or both off. The branches are checked in order:
 * optimisable scenario, Alipay, self-developed; a session matching none stays off.
 */
package com.alipay.ams.component.sdk.payment.optimize;

import com.alipay.ams.component.scenario.PaymentScenario;
import com.alipay.ams.component.session.PaymentSession;

/**
 * AMS的请求优化逻辑
 */
public class AmsRequestOptimizeLogic {

    public boolean allowComposeQueryResultFromSessionData = false;

    public boolean allowSubmitPayCallAhead = false;

    public AmsRequestOptimizeLogic(PaymentSession paymentSessionResponse) {
        // A null session leaves both flags at their field defaults of false.
        if (paymentSessionResponse == null) {
            return;
        }
        allowComposeQueryResultFromSessionData = false;
        allowSubmitPayCallAhead = false;

        // An optimisable scenario turns both on regardless of the checks that follow.
        if (PaymentScenario.isOptimizable(paymentSessionResponse)) {
            allowComposeQueryResultFromSessionData = true;
            allowSubmitPayCallAhead = true;
        } else if (paymentSessionResponse.isAlipay()) {
            if (paymentSessionResponse.isFormalPay()) {
                allowComposeQueryResultFromSessionData = false;
                allowSubmitPayCallAhead = false;
            } else {
                allowComposeQueryResultFromSessionData = true;
                allowSubmitPayCallAhead = true;
            }
        } else if (paymentSessionResponse.isSelfDeveloped()) {
            if (paymentSessionResponse.isSecondaryRoute()) {
                if (paymentSessionResponse.isFormalPay()) {
                    allowComposeQueryResultFromSessionData = false;
                    allowSubmitPayCallAhead = false;
                } else {
                    allowComposeQueryResultFromSessionData = true;
                    allowSubmitPayCallAhead = true;
                }
            } else {
                allowComposeQueryResultFromSessionData = false;
                allowSubmitPayCallAhead = false;
            }
        }
    }

    public boolean isAllowComposeQueryResultFromSessionData() {
        return allowComposeQueryResultFromSessionData;
    }

    public boolean isAllowSubmitPayCallAhead() {
        return allowSubmitPayCallAhead;
    }

    /**
     * Builds a new decision on every call; nothing is cached.
     */
    public static AmsRequestOptimizeLogic decideOptimizeOption(PaymentSession paymentSessionResponse) {
        return new AmsRequestOptimizeLogic(paymentSessionResponse);
    }

}
