package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The courier of an order, with where they are. Parcelable, so the constructor reading a Parcel
 * and writeToParcel must keep the same field order.
 */
public class DelivererBean implements Parcelable {

    public int id;
    public int order_id;
    public String name;
    public String avatar;
    public String mobile;
    /**
     * The courier's rating, 0 to 5.
     */
    public double rate;
    public String latitude;
    public String longitude;
    /**
     * Stage of the delivery; 2 while the courier is on the way to the customer.
     */
    public int delivery_stage;

    public DelivererBean() {
    }

    protected DelivererBean(Parcel in) {
        id = in.readInt();
        order_id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        rate = in.readDouble();
        latitude = in.readString();
        longitude = in.readString();
        delivery_stage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order_id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeDouble(rate);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(delivery_stage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DelivererBean> CREATOR = new Creator<DelivererBean>() {
        @Override
        public DelivererBean createFromParcel(Parcel in) {
            return new DelivererBean(in);
        }

        @Override
        public DelivererBean[] newArray(int size) {
            return new DelivererBean[size];
        }
    };
}
