package com.ca.jalvabex.customer.app.confirmcredit.model;

/**
 * Answer to removing the currency-conversion (MCP) rate of an order: whether it was removed.
 */
public class DeleteMcpBean {

    private boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }
}
