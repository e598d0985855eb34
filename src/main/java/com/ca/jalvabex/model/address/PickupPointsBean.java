package com.ca.jalvabex.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A place where the customer picks an order up, as the address service lists them for a restaurant.
 * The older fields are public, as in the order beans that carry it.
 */
public class PickupPointsBean implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    /** full address of the point */
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /** name of the place, e.g. a shop */
    @SerializedName("businessAddress")
    private String businessAddress;
    /** street part of the address */
    @SerializedName("detailAddress")
    private String detailAddress;

    public PickupPointsBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    protected PickupPointsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        businessAddress = in.readString();
        detailAddress = in.readString();
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(businessAddress);
        dest.writeString(detailAddress);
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
