package com.ca.jalvabex.customer.app.payment.model;

/**
 * Pay status of a patch (price difference) order: 1 is paid.
 */
public class PatchPayStatusBean {

    private int pay_status;

    public int getPayStatus() {
        return pay_status;
    }
}
