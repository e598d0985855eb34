package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place where an order can be picked up: the restaurant itself or one of its pickup points.
 * Parcelable, so the constructor reading a Parcel and writeToParcel must keep the same field
 * order.
 */
public class PickupPointsBean implements Parcelable {

    public int id;
    /**
     * Name of the point, and the phone to reach it.
     */
    public String name;
    public String mobile;
    public String address;
    public double latitude;
    public double longitude;

    public PickupPointsBean() {
    }

    protected PickupPointsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupPointsBean> CREATOR = new Creator<PickupPointsBean>() {
        @Override
        public PickupPointsBean createFromParcel(Parcel in) {
            return new PickupPointsBean(in);
        }

        @Override
        public PickupPointsBean[] newArray(int size) {
            return new PickupPointsBean[size];
        }
    };
}
