/*
 * Holds the restaurant of a merchant coupon as Gson maps it from the JSON keys in the annotations,
 * with plain getters and setters for each field. Instances are passed as a Parcelable:
 * writeToParcel writes the seven fields and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order, so adding or moving a field means changing both in step. The
 * coordinates are boxed Doubles, so an absent latitude or longitude stays null rather than
 * becoming 0.0.
 */
package com.ca.jalvabex.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The restaurant a merchant coupon belongs to.
 */
public class Restaurant implements Parcelable {
    @SerializedName("restaurantId")
    private String restaurantId;
    @SerializedName("restaurantName")
    private String restaurantName;
    @SerializedName("logo")
    private String logo;
    @SerializedName("city")
    private String city;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /** id of the city (wechat) the restaurant belongs to, as a numeric string */
    @SerializedName("wechatId")
    private String wechatId;

    /**
     * Leaves every field null; Gson then sets the fields named in the annotations.
     */
    public Restaurant() {
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    protected Restaurant(Parcel in) {
        restaurantId = in.readString();
        restaurantName = in.readString();
        logo = in.readString();
        city = in.readString();
        // readValue returns null when writeValue wrote null, so a missing coordinate comes back
        // null, not 0.0.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        wechatId = in.readString();
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(restaurantId);
        dest.writeString(restaurantName);
        dest.writeString(logo);
        dest.writeString(city);
        // writeValue is used because writeDouble would need an unboxed double and would throw on a
        // null coordinate.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(wechatId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Restaurant objects from a Parcel.
     */
    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel in) {
            return new Restaurant(in);
        }

        @Override
        public Restaurant[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel's array reads.
            return new Restaurant[size];
        }
    };
}
