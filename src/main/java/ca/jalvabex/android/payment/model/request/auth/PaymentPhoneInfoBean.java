package ca.jalvabex.android.payment.model.request.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request body of ServerApi.checkMobile (is this mobile number usable).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentPhoneInfoBean extends PaymentBaseEntity {
}
