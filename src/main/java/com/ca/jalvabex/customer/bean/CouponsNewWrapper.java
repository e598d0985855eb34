package com.ca.jalvabex.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The coupons an order can use (or the coupon a code gave), with the server's note about them.
 */
public class CouponsNewWrapper {

    @SerializedName("coupons")
    private List<CouponsBeanNew> coupons;

    @SerializedName("extra_data")
    private ExtraData extraData;

    public List<CouponsBeanNew> getCoupons() {
        return coupons;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public static class ExtraData {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
