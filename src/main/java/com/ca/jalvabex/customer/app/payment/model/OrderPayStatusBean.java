package com.ca.jalvabex.customer.app.payment.model;

/**
 * Pay status of an order as the server has it after a debit payment: 0 or above is paid, a
 * negative status is not.
 */
public class OrderPayStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
