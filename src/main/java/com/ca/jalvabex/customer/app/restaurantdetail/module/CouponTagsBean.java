/*
 * Holds a coupon tag text, card type and card id plus two membership flags, and moves them through
 * a Parcel in one fixed field order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponTagsBean implements Parcelable {
    private String tag;
    private String cardType;
    private String cardId;
    private boolean showMember;
    private boolean purchaseMembership;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isShowMember() {
        return showMember;
    }

    public boolean isPurchaseMembership() {
        return purchaseMembership;
    }

    /**
     * The order must match writeToParcel: three strings, then showMember and purchaseMembership as
     * one byte each, where nonzero means true.
     */
    protected CouponTagsBean(Parcel in) {
        tag = in.readString();
        cardType = in.readString();
        cardId = in.readString();
        showMember = in.readByte() != 0;
        purchaseMembership = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(cardType);
        dest.writeString(cardId);
        // Booleans are written as byte 1 or 0 because the constructor reads them back with != 0.
        dest.writeByte((byte) (showMember ? 1 : 0));
        dest.writeByte((byte) (purchaseMembership ? 1 : 0));
    }

    public static final Creator<CouponTagsBean> CREATOR = new Creator<CouponTagsBean>() {
        @Override
        public CouponTagsBean createFromParcel(Parcel in) {
            return new CouponTagsBean(in);
        }

        @Override
        public CouponTagsBean[] newArray(int size) {
            return new CouponTagsBean[size];
        }
    };
}
