/*
 * Request holding a place id and a search keyword. It can only be created through the nested
 * Builder, and it has no setters.
 */
package com.ca.jalvabex.customer.app.mapSearch.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class PlaceToLatlngRequest extends BaseRequest {

    private String placeId;
    private String keyword;

    public String getPlaceId() {
        return placeId;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Values are copied once, so changing the builder afterwards leaves this request untouched.
     */
    private PlaceToLatlngRequest(Builder builder) {
        placeId = builder.placeId;
        keyword = builder.keyword;
    }


    public static final class Builder {
        private String placeId;
        private String keyword;

        public Builder() {
        }

        public Builder placeId(String val) {
            placeId = val;
            return this;
        }

        public Builder keyword(String val) {
            keyword = val;
            return this;
        }

        /**
         * No check is made here, so placeId or keyword stays null when its builder method was not
         * called.
         */
        public PlaceToLatlngRequest build() {
            return new PlaceToLatlngRequest(this);
        }
    }
}
