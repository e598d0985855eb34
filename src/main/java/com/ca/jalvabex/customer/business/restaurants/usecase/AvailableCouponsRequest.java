/*
 * Holds the parameters for the available-coupons call, which are gathered by the nested Builder
 * and copied into this request when build is called.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import ca.jalvabex.common.base.request.BaseRequest;

import java.util.List;

public class AvailableCouponsRequest extends BaseRequest {
    private int restaurant_id; // 店铺id
    /**
     * Stored as an int because the Builder turns its boolean into 1 for true and 0 for false.
     */
    private int is_bulk; // 是否同时使用，0为不同时，1为同时
    private List<String> couponIds; // 券id 列表


    public AvailableCouponsRequest(Builder builder) {
        restaurant_id = builder.restaurantId;
        is_bulk = builder.is_bulk;
        // The Builder's list reference is assigned, not copied, so later changes to that list show
        // up in this request.
        couponIds = builder.couponIds;
    }

    public int getRestaurantId() {
        return restaurant_id;
    }

    public int getIs_bulk() {
        return is_bulk;
    }



    public static class Builder {
        private int restaurantId;
        private int is_bulk;
        private List<String> couponIds;

        public Builder setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setIs_bulk(boolean is_bulk) {
            // For example, true stores 1 and false stores 0; if this setter is never called the
            // value stays 0.
            this.is_bulk = is_bulk?1:0;
            return this;
        }

        public Builder setCouponIds(List<String> couponIds) {
            this.couponIds = couponIds;
            return this;
        }

        public AvailableCouponsRequest build() {
            return new AvailableCouponsRequest(this);
        }
    }
}
