package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;

/**
 * 银行卡支付 request body: the order (or patch) id, whether it is a patch order, and the card to
 * charge (its id; for Moneris the Moneris card id).
 */
public class CardPayRequest extends BaseRequest {

    private final int order_id;
    private final int is_patch;
    private final BankcardBean bankcard;

    private CardPayRequest(Builder builder) {
        this.order_id = builder.orderId;
        this.is_patch = builder.isPatch;
        this.bankcard = builder.bankCard;
    }

    public int getOrderId() {
        return order_id;
    }

    public int getIsPatch() {
        return is_patch;
    }

    public BankcardBean getBankcard() {
        return bankcard;
    }

    public static class Builder {
        private int orderId;
        private int isPatch;
        private BankcardBean bankCard;

        public Builder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setIsPatch(int isPatch) {
            this.isPatch = isPatch;
            return this;
        }

        public Builder setBankCard(BankcardBean bankCard) {
            this.bankCard = bankCard;
            return this;
        }

        public CardPayRequest build() {
            return new CardPayRequest(this);
        }
    }
}
