/*
 * Input for the delete-card call, holding the card id in a field named id behind cardId accessors.
 */
package com.ca.jalvabex.customer.app.bankcard.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class DeleteCardRequest extends BaseRequest {
    private String id;

    public String getCardId() {
        return id;
    }

    public void setCardId(String id) {
        this.id = id;
    }
}
