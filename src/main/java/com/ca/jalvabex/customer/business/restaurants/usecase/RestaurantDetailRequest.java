/*
 * Parameter holder for the restaurant detail call: the nested Builder gathers the type, the nested
 * request and the trace id, and build copies them into final fields.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest;

/**
 * des 获取店铺详情参数
 */
public class RestaurantDetailRequest {
    private final String restaurant_type;
    /**
     * This is the same object that was passed to the Builder, not a copy.
     */
    private final RestaurantRequest restaurantRequest;
    private final String traceId;

    /**
     * Any value not set on the Builder arrives as null, since nothing here checks for it or
     * supplies a default.
     */
    public RestaurantDetailRequest(Builder builder){
        restaurant_type = builder.restaurant_type;
        traceId = builder.traceId;
        restaurantRequest = builder.restaurantRequest;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    public RestaurantRequest getRestaurantRequest() {
        return restaurantRequest;
    }

    public String getTraceId() {
        return traceId;
    }

    public static class Builder {
        private String restaurant_type;
        private RestaurantRequest restaurantRequest;
        private String traceId;

        public Builder setRestaurantType(String restaurant_type){
            this.restaurant_type = restaurant_type;
            return this;
        }

        public Builder setRestaurantRequest(RestaurantRequest restaurantRequest) {
            this.restaurantRequest = restaurantRequest;
            return this;
        }

        /**
         * The trace id is passed as its own argument to the detail endpoint, separate from the
         * nested request.
         */
        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public RestaurantDetailRequest build() {
            return new RestaurantDetailRequest(this);
        }
    }
}
