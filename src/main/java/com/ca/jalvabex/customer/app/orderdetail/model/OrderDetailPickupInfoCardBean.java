/*
 * Holds the pickup card of an order detail: an address, a title, a self-order value, the
 * restaurant's label, mobile and coordinates, and a flag for whether to show the title. All fields
 * are read-only after being unparceled. The Parcel constructor and writeToParcel handle the eight
 * fields in the same order.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailPickupInfoCardBean implements Parcelable {
    private String address;
    private String title;
    private String selfOrder;
    private String restaurantLabel;
    private String restaurantMobile;
    /**
     * The coordinates are primitive doubles, so they default to 0.0 and can never be null.
     */
    private double restaurantLat;
    private double restaurantLng;
    private boolean showTitle;

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getSelfOrder() {
        return selfOrder;
    }

    public String getRestaurantLabel() {
        return restaurantLabel;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    /**
     * The getter returns a boxed Double built from the primitive, so the result is never null even
     * though its type allows null.
     */
    public Double getRestaurantLat() {
        return restaurantLat;
    }

    public Double getRestaurantLng() {
        return restaurantLng;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Reads the five strings, then the latitude and longitude doubles, then the showTitle byte.
     * This is the order writeToParcel uses, and a nonzero byte reads as true.
     */
    protected OrderDetailPickupInfoCardBean(Parcel in) {
        address = in.readString();
        title = in.readString();
        selfOrder = in.readString();
        restaurantLabel = in.readString();
        restaurantMobile = in.readString();
        restaurantLat = in.readDouble();
        restaurantLng = in.readDouble();
        showTitle = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(title);
        dest.writeString(selfOrder);
        dest.writeString(restaurantLabel);
        dest.writeString(restaurantMobile);
        dest.writeDouble(restaurantLat);
        dest.writeDouble(restaurantLng);
        // showTitle is written as 1 for true and 0 for false.
        dest.writeByte((byte) (showTitle ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailPickupInfoCardBean> CREATOR = new Creator<OrderDetailPickupInfoCardBean>() {
        @Override
        public OrderDetailPickupInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailPickupInfoCardBean(in);
        }

        @Override
        public OrderDetailPickupInfoCardBean[] newArray(int size) {
            return new OrderDetailPickupInfoCardBean[size];
        }
    };
}
