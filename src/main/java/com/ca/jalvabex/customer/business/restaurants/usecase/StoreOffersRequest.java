/*
 * Holds the restaurant id and shipping code for the store offers call. The Builder takes a
 * shared-delivery flag, and the constructor maps it to a numeric code using the same values 1 and
 * 3 as ReceiveCouponRequest.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

public class StoreOffersRequest {

    private final int restaurantId;
    private final int cardShipping;
    private final int NORMAL_DELIVERY = 1;
    private final int SHARED_DELIVERY = 3;

    public StoreOffersRequest(Builder builder) {
        this.restaurantId = builder.restaurantId;
        this.cardShipping = setCardShipping(builder.isSharedDeliveryRestaurant);
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getCardShipping() {
        return cardShipping;
    }

    /**
     * Maps the flag to a code without assigning anything: true gives 3 and false gives 1.
     */
    private int setCardShipping(boolean isSharedDeliveryRestaurant) {
        return isSharedDeliveryRestaurant ? SHARED_DELIVERY : NORMAL_DELIVERY;
    }
    public static class Builder {
        private int restaurantId;
        private boolean isSharedDeliveryRestaurant;

        public Builder setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        /**
         * If this is never called the flag stays false, which gives code 1.
         */
        public Builder isSharedDeliveryRestaurant(boolean isSharedDeliveryRestaurant) {
            this.isSharedDeliveryRestaurant = isSharedDeliveryRestaurant;
            return this;
        }

        public StoreOffersRequest build() {
            return new StoreOffersRequest(this);
        }
    }
}
