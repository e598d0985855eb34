package com.ca.jalvabex.customer.app.order.model;

/**
 * The user agreement row of the order page: the agreement's link, whether it is already ticked,
 * and the two labels (consent text and agreement name).
 */
public class OrderAgreementEntity {

    private String url;
    private boolean is_selected;
    private String labelConsent;
    private String labelAgreement;

    public String getUrl() {
        return url;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    /**
     * The confirm page writes the user's tick back here, for every shipping type's order.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getLabelConsent() {
        return labelConsent;
    }

    public String getLabelAgreement() {
        return labelAgreement;
    }
}
