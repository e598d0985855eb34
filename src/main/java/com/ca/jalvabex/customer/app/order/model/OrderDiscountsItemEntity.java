/*
 * Carries one discount row across Android component boundaries as a Parcelable. The only
 * constructor shown reads from a Parcel, and writeToParcel writes the same five values in the same
 * order. This lets CREATOR.createFromParcel rebuild a copy with equal fields. The optional desc
 * travels as a nested Parcelable, so a null desc survives the round trip as null.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One discount row of an order's price breakdown: icon, title, amount, an optional exclusive
 * label and an optional explanation (desc) behind a "?".
 */
public class OrderDiscountsItemEntity implements Parcelable {

    private String icon_url;
    private String title;
    private String amount;
    private String exclusive;
    private PromptDescEntity desc;

    /**
     * The order icon_url, title, amount, exclusive, desc must match writeToParcel.
     */
    protected OrderDiscountsItemEntity(Parcel in) {
        icon_url = in.readString();
        title = in.readString();
        amount = in.readString();
        exclusive = in.readString();
        // Uses PromptDescEntity's class loader so the nested object's class can be resolved when
        // it is unmarshalled. A desc written as null by writeParcelable reads back as null.
        desc = in.readParcelable(PromptDescEntity.class.getClassLoader());
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getExclusive() {
        return exclusive;
    }

    public PromptDescEntity getDesc() {
        return desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon_url);
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeString(exclusive);
        // Passes the caller's flags through, so the nested desc is written under the same write
        // flags as this row.
        dest.writeParcelable(desc, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by its name CREATOR to rebuild instances and to size typed
     * arrays.
     */
    public static final Creator<OrderDiscountsItemEntity> CREATOR = new Creator<OrderDiscountsItemEntity>() {
        @Override
        public OrderDiscountsItemEntity createFromParcel(Parcel in) {
            return new OrderDiscountsItemEntity(in);
        }

        @Override
        public OrderDiscountsItemEntity[] newArray(int size) {
            return new OrderDiscountsItemEntity[size];
        }
    };
}
