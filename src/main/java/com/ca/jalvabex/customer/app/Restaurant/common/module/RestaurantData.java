/*
 * Holds one page of restaurant results, along with a more-pages flag and a session id, and moves
 * it between Android components through Parcel.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;

import java.io.Serializable;
import java.util.List;

public class RestaurantData implements Serializable, Parcelable {

    public boolean hasNext;

    public String sessionId;
    public List<RestaurantBean> list;

    public RestaurantData() {

    }

    public RestaurantData(List<RestaurantBean> list) {
        this.list = list;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every field after it.
     */
    protected RestaurantData(Parcel in) {
        // The flag travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        hasNext = in.readByte() != 0;
        sessionId = in.readString();
        list = in.createTypedArrayList(RestaurantBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeString(sessionId);
        // A null list is written as length -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestaurantData> CREATOR = new Creator<RestaurantData>() {
        @Override
        public RestaurantData createFromParcel(Parcel in) {
            return new RestaurantData(in);
        }

        @Override
        public RestaurantData[] newArray(int size) {
            return new RestaurantData[size];
        }
    };
}
