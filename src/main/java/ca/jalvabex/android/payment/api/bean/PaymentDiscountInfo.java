package ca.jalvabex.android.payment.api.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import java.util.List;

/**
 * The discount label the server shows with a payment-method list. Same fields as
 * PaymentMethodResult.Discount, which the list is converted into.
 */
public class PaymentDiscountInfo extends PaymentBaseEntity {
    private String label;
    private List<String> icons;
    private String labelColor;
    private String labelBgColor;

    public String getLabel() {
        return label;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }
}
