package com.ca.jalvabex.customer.app.address.usecase;

/**
 * The addresses that can be chosen for an order: the restaurant, the bulk delivery (if any), the
 * trace id, the cart and the shipping type, each sent as given (null values are left out of the
 * query).
 */
public class DeliveryAddressRequest {
    private final String restaurantId;
    private final String bulkDeliverySn;
    private final String rTraceId;
    private final String cartId;
    private final String shippingType;

    private DeliveryAddressRequest(Builder builder) {
        restaurantId = builder.restaurantId;
        bulkDeliverySn = builder.bulkDeliverySn;
        rTraceId = builder.rTraceId;
        cartId = builder.cartId;
        shippingType = builder.shippingType;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getBulkDeliverySn() {
        return bulkDeliverySn;
    }

    public String getRTraceId() {
        return rTraceId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getShippingType() {
        return shippingType;
    }

    public static class Builder {
        private String restaurantId;
        private String bulkDeliverySn;
        private String rTraceId;
        private String cartId;
        private String shippingType;

        public Builder setRestaurantId(String val) {
            restaurantId = val;
            return this;
        }

        public Builder setBulkDeliverySn(String val) {
            bulkDeliverySn = val;
            return this;
        }

        public Builder setRTraceId(String val) {
            rTraceId = val;
            return this;
        }

        public Builder setCartId(String val) {
            cartId = val;
            return this;
        }

        public Builder setShippingType(String val) {
            shippingType = val;
            return this;
        }

        public DeliveryAddressRequest build() {
            return new DeliveryAddressRequest(this);
        }
    }
}
