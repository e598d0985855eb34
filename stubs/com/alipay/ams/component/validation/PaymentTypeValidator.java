// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.validation.PaymentTypeValidator.
package com.alipay.ams.component.validation;

import android.text.TextUtils;

import com.alipay.ams.component.session.PaymentSession;

/** Checks a session's payment method type against the types a component can show. */
public class PaymentTypeValidator {

    private PaymentTypeValidator() {
    }

    /** Only a session that names its payment method can be checked. */
    public static boolean isValidationRequired(PaymentSession session) {
        return session != null && !TextUtils.isEmpty(session.getPaymentMethod());
    }

    /** No payment method can be shown by this build's component, so none is valid. */
    public static boolean isValidPaymentType(PaymentSession session) {
        return false;
    }
}
