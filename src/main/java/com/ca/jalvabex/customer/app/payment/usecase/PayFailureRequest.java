/*
 * Holds the single id that PayFailureUseCase sends to look up payment failure details.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 支付异常request
 */
public class PayFailureRequest extends BaseRequest {

    /**
     * Set from the Builder and can still be changed through setId after construction. If the
     * Builder's id is never set, it stays 0.
     */
    private int id;

    public PayFailureRequest(Builder builder){
        this.id = builder.id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class Builder {
        int id;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public PayFailureRequest build() {
            return new PayFailureRequest(this);
        }

        /**
         * Describes the Builder, not the request it builds.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }
}
