package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.List;

/**
 * Answer of ServerApi.getManagePaymentMethodList (the user's bound payment methods of a country), handed whole to the manage page.
 */
public class PaymentBindMethodList extends PaymentBaseEntity {

    // JSON name chosen in the style of the bind models' lists (cardList, verificationList); the tree never names it.
    public List<PaymentBindPaymentMethod> paymentMethodList;
}
