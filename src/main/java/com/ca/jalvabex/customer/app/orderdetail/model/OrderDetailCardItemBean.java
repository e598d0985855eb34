/*
 * Holds one label and value row of an order detail card, plus a flag saying whether the value can
 * be copied. The row is carried through a Parcel.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailCardItemBean implements Parcelable {
    private String label;
    private String name;
    private boolean isCopy;

    public String getLabel() {
        return label;
    }

    /**
     * The value comes from the name field.
     */
    public String getValue() {
        return name;
    }

    public boolean isCopy() {
        return isCopy;
    }

    protected OrderDetailCardItemBean(Parcel in) {
        label = in.readString();
        name = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isCopy = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(name);
        dest.writeByte((byte) (isCopy ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailCardItemBean> CREATOR = new Creator<OrderDetailCardItemBean>() {
        @Override
        public OrderDetailCardItemBean createFromParcel(Parcel in) {
            return new OrderDetailCardItemBean(in);
        }

        @Override
        public OrderDetailCardItemBean[] newArray(int size) {
            return new OrderDetailCardItemBean[size];
        }
    };
}
