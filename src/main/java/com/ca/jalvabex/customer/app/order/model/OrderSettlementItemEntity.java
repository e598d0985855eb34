package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One settlement row of an order's price breakdown (subtotal, delivery fee, tips, ...): title,
 * amount text and an optional explanation (desc) behind a "?".
 */
public class OrderSettlementItemEntity implements Parcelable {

    private String title;
    private String amount;
    private PromptDescEntity desc;

    /**
     * A row built on the client, without explanation.
     */
    public OrderSettlementItemEntity(String title, String amount) {
        this.title = title;
        this.amount = amount;
    }

    /**
     * The order title, amount, desc must match writeToParcel.
     */
    protected OrderSettlementItemEntity(Parcel in) {
        title = in.readString();
        amount = in.readString();
        desc = in.readParcelable(PromptDescEntity.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public PromptDescEntity getDesc() {
        return desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeParcelable(desc, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderSettlementItemEntity> CREATOR = new Creator<OrderSettlementItemEntity>() {
        @Override
        public OrderSettlementItemEntity createFromParcel(Parcel in) {
            return new OrderSettlementItemEntity(in);
        }

        @Override
        public OrderSettlementItemEntity[] newArray(int size) {
            return new OrderSettlementItemEntity[size];
        }
    };
}
