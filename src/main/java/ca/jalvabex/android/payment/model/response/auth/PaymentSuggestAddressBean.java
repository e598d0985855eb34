package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * One address suggestion of ServerApi.getSuggestAddress (AVS address page). The list adapter and
 * the form that read its fields are not in the tree, so no field is known yet and none is declared.
 */
public class PaymentSuggestAddressBean extends PaymentBaseEntity {
}
