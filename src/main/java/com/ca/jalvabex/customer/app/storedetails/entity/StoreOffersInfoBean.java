package com.ca.jalvabex.customer.app.storedetails.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the store offers list: the coupons and how many of them can still be received.
 */
public class StoreOffersInfoBean {
    @SerializedName("cards")
    private List<StoreOffersBean> cards;
    @SerializedName("count")
    private int count;

    public List<StoreOffersBean> getCards() {
        return cards;
    }

    public int getCount() {
        return count;
    }
}
