package ca.jalvabex.android.payment.api.bean;

import java.util.List;

/**
 * The payment SDK's answer for a pay page: the method the user has selected (or that is selected
 * by default) and the promotion shown with it. Parsed with Gson from the SDK's method list; either
 * part may be null.
 */
public class PaymentMethodResult {

    private Selected selected;
    private Discount discount;

    public Selected getSelected() {
        return selected;
    }

    public void setSelected(Selected selected) {
        this.selected = selected;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    /**
     * The selected method: bizNo is the key the order is paid with, name and icon are shown.
     */
    public static class Selected {
        private String bizNo;
        private String name;
        private String icon;
        private String subscriptionPaymentTip;

        public String getBizNo() {
            return bizNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubscriptionPaymentTip() {
            return subscriptionPaymentTip;
        }
    }

    /**
     * The promotion line of the selected method.
     */
    public static class Discount {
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
}
