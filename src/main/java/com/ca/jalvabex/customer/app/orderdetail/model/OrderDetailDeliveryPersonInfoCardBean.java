package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailDeliveryPersonInfoCardBean implements Parcelable {

    /**
     * id : 111
     * avatar : share/deliver/20201214/4e71623a251ec097dddc661ca95c74b5.jpeg
     * rate : 4.6
     * des : Delivery to you with safety
     */

    private int id;
    private String avatar;
    private String name;
    private double rate;
    private String des;
    private String mobile;
    private String distance;
    private double latitude;
    private double longitude;
    private String unit;
    private String display;
    // The tree names no server field for these three flags (the deliverer card reads them); the
    // names are chosen. Absent flags keep the IM / phone buttons hidden, as the older card had none.
    private Boolean showIm;
    private Boolean showContactButton;
    private Boolean isRewardDelivery;

    public int getId() {
        return id;
    }


    public String getAvatar() {
        return avatar;
    }


    public String getName() {
        return name;
    }

    /**
     * Boxes the primitive, so the result is never null. A missing rate arrives as 0.0.
     */
    public Double getRate() {
        return rate;
    }

    public String getDes() {
        return des;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Null becomes "", like getUnit, so callers can use indexOf and length directly.
     */
    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    /**
     * Returned as stored and may be null, unlike distance and unit.
     */
    public String getDisplay() {
        return display;
    }

    public boolean needShowIM() {
        return Boolean.TRUE.equals(showIm);
    }

    public boolean needShowContactButton() {
        return Boolean.TRUE.equals(showContactButton);
    }

    /**
     * May be null when not sent; the card counts null as false.
     */
    public Boolean getIsRewardDelivery() {
        return isRewardDelivery;
    }

    /**
     * Fourteen fields mixing int, double, String and Boolean are read in exactly the order writeToParcel
     * writes them. Moving one field on either side shifts every later value.
     */
    protected OrderDetailDeliveryPersonInfoCardBean(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        name = in.readString();
        rate = in.readDouble();
        des = in.readString();
        mobile = in.readString();
        distance = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        unit = in.readString();
        display = in.readString();
        showIm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showContactButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isRewardDelivery = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeDouble(rate);
        dest.writeString(des);
        dest.writeString(mobile);
        dest.writeString(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(unit);
        dest.writeString(display);
        dest.writeValue(showIm);
        dest.writeValue(showContactButton);
        dest.writeValue(isRewardDelivery);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailDeliveryPersonInfoCardBean> CREATOR = new Creator<OrderDetailDeliveryPersonInfoCardBean>() {
        @Override
        public OrderDetailDeliveryPersonInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailDeliveryPersonInfoCardBean(in);
        }

        @Override
        public OrderDetailDeliveryPersonInfoCardBean[] newArray(int size) {
            return new OrderDetailDeliveryPersonInfoCardBean[size];
        }
    };
}
