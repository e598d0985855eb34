/*
 * Carries an app link and a store type code through a Parcel, reading both back in the order they
 * were written. It classifies the store as a takeout restaurant by comparing the code with
 * RestaurantType.TAKE_OUT.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.common.RestaurantType;

public class OrderAgainResultBean implements Parcelable {
    private String appLink;
    private int storeType;

    @Deprecated
    public String getAppLink() {
        return appLink;
    }

    public int getStoreType() {
        return storeType;
    }

    /**
     * True only on an exact match with the TAKE_OUT value; any other code returns false.
     */
    public boolean isNormalRestaurant() {
        return storeType == RestaurantType.TAKE_OUT.getValue();
    }

    /**
     * Reads in the same order writeToParcel writes: the string first, then the int.
     */
    protected OrderAgainResultBean(Parcel in) {
        appLink = in.readString();
        storeType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appLink);
        dest.writeInt(storeType);
    }

    public static final Creator<OrderAgainResultBean> CREATOR = new Creator<OrderAgainResultBean>() {
        @Override
        public OrderAgainResultBean createFromParcel(Parcel in) {
            return new OrderAgainResultBean(in);
        }

        @Override
        public OrderAgainResultBean[] newArray(int size) {
            return new OrderAgainResultBean[size];
        }
    };
}
