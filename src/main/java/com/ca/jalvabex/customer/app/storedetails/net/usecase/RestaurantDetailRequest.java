/*
 * Carries the two arguments for the restaurant detail call; it is built with the nested Builder
 * and read by RestaurantDetailCase, and its setters still let either field change after build.
 */
package com.ca.jalvabex.customer.app.storedetails.net.usecase;

import com.ca.jalvabex.customer.app.storedetails.net.request.StoreDetailRequest;

public class RestaurantDetailRequest {
    private StoreDetailRequest storeDetailRequest;
    /**
     * 接口请求的频次id  可以是activitylifecycle 或者view
     */
    private String traceId;

    /**
     * Copies the builder's current values; a field whose builder setter was never called stays
     * null.
     */
    public RestaurantDetailRequest(Builder builder){
        storeDetailRequest = builder.storeDetailRequest;
        traceId = builder.traceId;
    }

    public StoreDetailRequest getStoreDetailRequest() {
        return storeDetailRequest;
    }

    public void setStoreDetailRequest(StoreDetailRequest storeDetailRequest) {
        this.storeDetailRequest = storeDetailRequest;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public static class Builder {

        private StoreDetailRequest storeDetailRequest;
        private String traceId;

        public Builder setStoreDetailRequest(StoreDetailRequest val) {
            storeDetailRequest = val;
            return this;
        }

        public Builder setTraceId(String val) {
            traceId = val;
            return this;
        }

        /**
         * Each call makes a new request from the same builder state, so one builder can produce
         * several equal requests.
         */
        public RestaurantDetailRequest build() {
            return new RestaurantDetailRequest(this);
        }
    }
}
