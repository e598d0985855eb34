package com.ca.jalvabex.customer.app.storedetails.entity;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.google.gson.annotations.SerializedName;

/**
 * 门店优惠券 of the store details page: one coupon of the store offers dialog, with its amount
 * (price or discount), rule, validity, whether the user has it, and how much of it is gone.
 * Two beans are equal when they are the same card.
 */
public class StoreOffersBean {
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("pattern")
    private PatternBean pattern;
    /**
     * 满减券 (an amount off); otherwise a discount (percent) coupon
     */
    @SerializedName("isPrice")
    private boolean isPrice;
    @SerializedName("isDiscount")
    private boolean isDiscount;
    @SerializedName("shippingType")
    private String shippingType;
    @SerializedName("title")
    private String title;
    @SerializedName("rule")
    private String rule;
    @SerializedName("dateText")
    private String dateText;
    @SerializedName("expired")
    private String expired;
    @SerializedName("isReceived")
    private boolean isReceived;
    /**
     * 已领取百分比 (0-100); no progress is shown without it
     */
    @SerializedName("receivedRate")
    private String receivedRate;

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public PatternBean getPattern() {
        return pattern;
    }

    public boolean isPrice() {
        return isPrice;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getTitle() {
        return title;
    }

    public String getRule() {
        return rule;
    }

    public String getDateText() {
        return dateText;
    }

    public String getExpired() {
        return expired;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public boolean isShowProgress() {
        return !TextUtils.isEmpty(receivedRate);
    }

    /**
     * The claimed share of the coupon, e.g. "35% claimed", or "" without a rate.
     */
    public String rateOfProgress(Context context) {
        if (TextUtils.isEmpty(receivedRate)) {
            return "";
        }
        return context.getString(R.string.store_offers_rate_of_progress, receivedRate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoreOffersBean)) {
            return false;
        }
        return TextUtils.equals(cardId, ((StoreOffersBean) o).cardId);
    }

    @Override
    public int hashCode() {
        return cardId == null ? 0 : cardId.hashCode();
    }

    /**
     * 优惠面额: the amount or percent off.
     */
    public static class PatternBean {
        @SerializedName("discount")
        private String discount;

        public String getDiscount() {
            return discount;
        }
    }
}
