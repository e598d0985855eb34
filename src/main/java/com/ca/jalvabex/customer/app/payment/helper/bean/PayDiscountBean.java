package com.ca.jalvabex.customer.app.payment.helper.bean;

import java.util.List;

/**
 * The promotion line the payment SDK gives for the selected method: its text, icons and the text
 * and background colours (colour strings such as "#FF6600").
 */
public class PayDiscountBean {

    private String discountDes;
    private List<String> discountIconUrl;
    private String discountDesColor;
    private String discountDesBgColor;

    public String getDiscountDes() {
        return discountDes;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    public List<String> getDiscountIconUrl() {
        return discountIconUrl;
    }

    public void setDiscountIconUrl(List<String> discountIconUrl) {
        this.discountIconUrl = discountIconUrl;
    }

    public String getDiscountDesColor() {
        return discountDesColor;
    }

    public void setDiscountDesColor(String discountDesColor) {
        this.discountDesColor = discountDesColor;
    }

    public String getDiscountDesBgColor() {
        return discountDesBgColor;
    }

    public void setDiscountDesBgColor(String discountDesBgColor) {
        this.discountDesBgColor = discountDesBgColor;
    }
}
