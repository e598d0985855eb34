package com.ca.jalvabex.customer.app.confirmcredit.model;

/**
 * Answer to removing the currency-conversion (MCP) rate of an order: whether it was removed, and
 * the price to pay again in the order's own currency — amount for a patch (price-difference) order,
 * unpaid_price for any other order.
 */
public class DeleteMcpBean {

    private boolean deleted;

    private String amount;

    private String unpaid_price;

    public boolean isDeleted() {
        return deleted;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnpaid_price() {
        return unpaid_price;
    }
}
