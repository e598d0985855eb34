package com.ca.jalvabex.customer.app.storedetails.entity;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of receiving a store coupon: the received card as it is now, and the store's coupon
 * tags, usable-coupon hint and the ids of the coupons the user holds, to refresh the page with.
 */
public class ReceiveCouponBean {
    @SerializedName("cardsVo")
    private StoreOffersBean cardsVo;
    @SerializedName("couponTags")
    private List<RestaurantsBean.CouponTagsBean> couponTags;
    @SerializedName("usableCoupon")
    private String usableCoupon;
    @SerializedName("couponIds")
    private List<String> couponIds;

    public StoreOffersBean getCardsVo() {
        return cardsVo;
    }

    public List<RestaurantsBean.CouponTagsBean> getCouponTags() {
        return couponTags;
    }

    public String getUsableCoupon() {
        return usableCoupon;
    }

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }
}
