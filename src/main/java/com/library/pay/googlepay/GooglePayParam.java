package com.library.pay.googlepay;

import java.math.BigDecimal;

/**
 * A Google Pay payment: the amount and its currency, and the Google Pay environment (production
 * or test) the payments client runs in.
 */
public class GooglePayParam {

    private BigDecimal price;
    private String currencyCode;
    private GooglePayEnvironment googlePayEnvironment;

    public GooglePayParam(BigDecimal price, String currencyCode, GooglePayEnvironment googlePayEnvironment) {
        this.price = price;
        this.currencyCode = currencyCode;
        this.googlePayEnvironment = googlePayEnvironment;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public GooglePayEnvironment getGooglePayEnvironment() {
        return googlePayEnvironment;
    }
}
