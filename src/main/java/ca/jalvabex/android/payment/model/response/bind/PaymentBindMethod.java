package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * A payment method that can be bound, as one row of the bind list: its name, icon, discount label
 * and description.
 */
public class PaymentBindMethod extends PaymentBaseEntity {

    public String name;
    public String icon;
    public String discountLabel;
    private String descLabel;

    public String getDescLabel() {
        return descLabel;
    }
}
