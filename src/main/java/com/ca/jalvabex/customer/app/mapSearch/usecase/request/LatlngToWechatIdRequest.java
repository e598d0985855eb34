/*
 * Request holding longitude and latitude as strings. It can only be created through the nested
 * Builder, and it has no setters.
 */
package com.ca.jalvabex.customer.app.mapSearch.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class LatlngToWechatIdRequest extends BaseRequest {

    private String lon;
    private String lat;

    /**
     * Values are copied once, so later calls on the same builder do not change a request that was
     * already built.
     */
    private LatlngToWechatIdRequest(Builder builder) {
        lon = builder.lon;
        lat = builder.lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }


    public static final class Builder {
        private String lon;
        private String lat;

        public Builder() {
        }

        public Builder lon(String val) {
            lon = val;
            return this;
        }

        public Builder lat(String val) {
            lat = val;
            return this;
        }

        /**
         * No validation is done, so a coordinate that was never set stays null.
         */
        public LatlngToWechatIdRequest build() {
            return new LatlngToWechatIdRequest(this);
        }
    }
}
