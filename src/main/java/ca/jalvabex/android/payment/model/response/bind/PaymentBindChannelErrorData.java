package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getBindChannelErrorMsg (the message to show for a failed card binding).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBindChannelErrorData extends PaymentBaseEntity {
}
