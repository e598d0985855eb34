/*
 * Request for the saved card detail lookup; RequestCardDetailUseCase reads getCardId and passes it
 * to the detail call. It is built only through Builder and cannot change afterwards.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 查询银行卡详情 request: the card id.
 */
public class BankCardDetailRequest extends BaseRequest {

    private final String cardId;

    private BankCardDetailRequest(Builder builder) {
        this.cardId = builder.cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public static class Builder {
        /**
         * Stays null unless setCardId is called before build.
         */
        private String cardId;

        public Builder setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public BankCardDetailRequest build() {
            return new BankCardDetailRequest(this);
        }
    }
}
