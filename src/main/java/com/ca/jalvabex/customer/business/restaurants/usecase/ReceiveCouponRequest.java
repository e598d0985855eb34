/*
 * Carries the arguments for claiming a coupon: the Builder collects the ids and a shared-delivery
 * flag, and the constructor turns that flag into a numeric shipping code, so all three values are
 * final once built.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

public class ReceiveCouponRequest extends BaseRequest {

    private final int cardId;
    private final int restaurantId;
    private final int cardShipping;
    /**
     * Shipping codes sent with the request: 1 for normal delivery and 3 for shared delivery.
     */
    private final int NORMAL_DELIVERY = 1;
    private final int SHARED_DELIVERY = 3;

    public ReceiveCouponRequest(Builder builder) {
        this.restaurantId = builder.restaurantId;
        this.cardId = builder.cardId;
        this.cardShipping = setCardShipping(builder.isSharedDeliveryRestaurant);
    }

    public int getCardId() {
        return cardId;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getCardShipping() {
        return cardShipping;
    }

    /**
     * Returns the code rather than assigning it; for example, true gives 3 and false gives 1.
     */
    private int setCardShipping(boolean isSharedDeliveryRestaurant) {
        return isSharedDeliveryRestaurant ? SHARED_DELIVERY : NORMAL_DELIVERY;
    }

    public static class Builder {
        private int restaurantId;
        private int cardId;
        private boolean isSharedDeliveryRestaurant;

        public Builder setCardId(int cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        /**
         * If this is never called the flag stays false, so cardShipping becomes 1.
         */
        public Builder isSharedDeliveryRestaurant(boolean isSharedDeliveryRestaurant) {
            this.isSharedDeliveryRestaurant = isSharedDeliveryRestaurant;
            return this;
        }

        public ReceiveCouponRequest build() {
            return new ReceiveCouponRequest(this);
        }
    }
}
