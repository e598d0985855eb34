/*
 * Request for clearing one restaurant's cart, built through its Builder. It holds the cart id to
 * clear and a trace id.
 */
package com.ca.jalvabex.customer.app.maxcart.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class ClearShopCartRequest extends BaseRequest {

    private String cartId;
    /**
     * Marked transient, so Java serialization and any serializer that honors the modifier leave it
     * out. ClearShopCartUseCase reads it through getTraceId and sends it as its own argument.
     */
    private transient String rTraceId;

    /**
     * Any field left unset on the builder stays null.
     */
    public ClearShopCartRequest(Builder builder) {
        this.cartId = builder.cartId;
        this.rTraceId = builder.rTraceId;
    }

    public String getTraceId() {
        return rTraceId;
    }

    public static class Builder {

        private String cartId;
        private String rTraceId;

        public Builder setTraceId(String traceId) {
            this.rTraceId = traceId;
            return this;
        }

        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        public ClearShopCartRequest build() {
            return new ClearShopCartRequest(this);
        }
    }
}
