/*
 * Holds a takeout time description plus two flags, isUpdated and isNeedLoop. It has no setters, so
 * values come only through the Parcel constructor. Each flag is written as byte 1 or 0, and read
 * back as true for any nonzero byte.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailTakeOutTimeBean implements Parcelable {
    private boolean isUpdated;
    private String desc;
    private boolean isNeedLoop;

    public boolean isUpdated() {
        return isUpdated;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isNeedLoop() {
        return isNeedLoop;
    }

    /**
     * Read order must match writeToParcel: isUpdated, desc, isNeedLoop.
     */
    protected OrderDetailTakeOutTimeBean(Parcel in) {
        isUpdated = in.readByte() != 0;
        desc = in.readString();
        isNeedLoop = in.readByte() != 0;
    }

    public static final Creator<OrderDetailTakeOutTimeBean> CREATOR = new Creator<OrderDetailTakeOutTimeBean>() {
        @Override
        public OrderDetailTakeOutTimeBean createFromParcel(Parcel in) {
            return new OrderDetailTakeOutTimeBean(in);
        }

        @Override
        public OrderDetailTakeOutTimeBean[] newArray(int size) {
            return new OrderDetailTakeOutTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isUpdated ? 1 : 0));
        dest.writeString(desc);
        dest.writeByte((byte) (isNeedLoop ? 1 : 0));
    }
}
