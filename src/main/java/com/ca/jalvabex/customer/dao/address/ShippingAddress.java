package com.ca.jalvabex.customer.dao.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.bean.GeosCompatBean;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the user, as the server sends it and as the shipping_address table keeps
 * it (one row per user and region). Parcelable, so the constructor reading a Parcel and
 * writeToParcel must keep the same field order.
 */
@Entity(tableName = "shipping_address")
public class ShippingAddress implements Parcelable {

    /**
     * Region the address was saved under.
     */
    public String countryCode;

    @PrimaryKey(autoGenerate = true)
    public int _id;

    /**
     * The server's address id.
     */
    @ColumnInfo(name = "address_id")
    public int id;

    public int user_id;
    public String userId;
    public String mobile;
    public String name;
    public String unitnumber;
    public String doorplate;
    public String street;
    public String shortStreet;
    public String province;
    public String city;
    /**
     * 1: the user's default address.
     */
    public int is_default;
    public double longitude;
    public double latitude;
    public String created_at;
    public String updated_at;
    public String buzzcode;
    /**
     * 1: an address for someone else, whose phone is owner_mobile.
     */
    @SerializedName(value = "is_other", alternate = {"isOther"})
    public int is_other;
    public String owner_mobile;
    public int wechat_id;
    /**
     * 1: inside the delivery range of the current restaurant.
     */
    @SerializedName(value = "in_range", alternate = {"inRange"})
    public int in_range;
    public String mobile_country_name;
    public String mobile_country_code;
    public String owner_mobile_country_name;
    public String owner_mobile_country_code;

    @SerializedName(value = "full_address", alternate = {"fullAddress"})
    private String full_address;

    /**
     * The address as the user is shown it (the searched place after the server reworked it), and
     * the details typed under it.
     */
    @Ignore
    @SerializedName("businessAddress")
    private String businessAddress;
    @Ignore
    @SerializedName("detailAddress")
    private String detailAddress;
    /**
     * Type of the label the user put on the address (home, work, ...).
     */
    @Ignore
    @SerializedName("addressTag")
    private String addressTag;
    /**
     * Set when the address can't be routed to; errorMessage says why.
     */
    @Ignore
    @SerializedName("isRouteErrorAddress")
    private boolean routeErrorAddress;
    @Ignore
    @SerializedName("errorMessage")
    private String errorMessage;
    @Ignore
    @SerializedName("delayedDeliveryTitle")
    private String delayedDeliveryTitle;
    @Ignore
    @SerializedName("isDelayedDeliveryAddress")
    private boolean delayedDeliveryAddress;

    /**
     * Row type in the address lists: 0 an address, 1 a title.
     */
    @Ignore
    private transient int viewType;

    /**
     * True when the user picked this place from the city list rather than from saved addresses.
     */
    @Ignore
    private boolean isFromCitySelected;

    public ShippingAddress() {
    }

    /**
     * The address the app config placed the user at.
     */
    public void setData(SplashConfigBean config) {
        if (config == null || config.getPoi() == null) {
            return;
        }
        SplashConfigBean.Poi poi = config.getPoi();
        countryCode = poi.getCountryCode();
        city = poi.getCity();
        province = poi.getState();
        mobile = poi.getMobile();
        name = poi.getName();
        unitnumber = poi.getUnitNumber();
        owner_mobile = poi.getOwnerMobile();
        wechat_id = poi.getWechatId();
        latitude = poi.getLat();
        longitude = poi.getLng();
        full_address = poi.getFullAddress();
        try {
            id = Integer.parseInt(poi.getAddressId());
        } catch (NumberFormatException e) {
            id = 0;
        }
        is_other = "true".equals(poi.getIsOther()) || "1".equals(poi.getIsOther()) ? 1 : 0;
    }

    /**
     * The place found for a located point.
     */
    public void setData(GeosCompatBean bean) {
        if (bean == null) {
            return;
        }
        full_address = bean.fullAddress;
        latitude = bean.lat;
        longitude = bean.lng;
        wechat_id = bean.wechatId;
    }

    /**
     * A city (e.g. one picked from the city lists): its centre, named by the city.
     */
    public void setData(CityEntity cityEntity) {
        if (cityEntity == null) {
            return;
        }
        countryCode = cityEntity.country_code;
        city = cityEntity.city;
        province = cityEntity.state;
        wechat_id = cityEntity.wechat_id;
        latitude = cityEntity.lat;
        longitude = cityEntity.lng;
        full_address = cityEntity.city;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOwnerMobile() {
        return owner_mobile;
    }

    public int getIsOther() {
        return is_other;
    }

    public int getInRange() {
        return in_range;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public boolean isRouteErrorAddress() {
        return routeErrorAddress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDelayedDeliveryTitle() {
        return delayedDeliveryTitle;
    }

    public boolean isDelayedDeliveryAddress() {
        return delayedDeliveryAddress;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean getIsFromCitySelected() {
        return isFromCitySelected;
    }

    public void setIsFromCitySelected(boolean isFromCitySelected) {
        this.isFromCitySelected = isFromCitySelected;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    /**
     * The full address from the server; when it is missing, the street with the unit number in
     * front of it.
     */
    public String getRealFullAddress() {
        if (!TextUtils.isEmpty(full_address)) {
            return full_address;
        }
        String streetText = street == null ? "" : street;
        if (!TextUtils.isEmpty(unitnumber)) {
            return unitnumber + " - " + streetText;
        }
        return streetText;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    protected ShippingAddress(Parcel in) {
        countryCode = in.readString();
        _id = in.readInt();
        id = in.readInt();
        user_id = in.readInt();
        userId = in.readString();
        mobile = in.readString();
        name = in.readString();
        unitnumber = in.readString();
        doorplate = in.readString();
        street = in.readString();
        shortStreet = in.readString();
        province = in.readString();
        city = in.readString();
        is_default = in.readInt();
        longitude = in.readDouble();
        latitude = in.readDouble();
        created_at = in.readString();
        updated_at = in.readString();
        buzzcode = in.readString();
        is_other = in.readInt();
        owner_mobile = in.readString();
        wechat_id = in.readInt();
        in_range = in.readInt();
        mobile_country_name = in.readString();
        mobile_country_code = in.readString();
        owner_mobile_country_name = in.readString();
        owner_mobile_country_code = in.readString();
        full_address = in.readString();
        businessAddress = in.readString();
        detailAddress = in.readString();
        addressTag = in.readString();
        routeErrorAddress = in.readByte() != 0;
        errorMessage = in.readString();
        delayedDeliveryTitle = in.readString();
        delayedDeliveryAddress = in.readByte() != 0;
        isFromCitySelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeInt(_id);
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(userId);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(unitnumber);
        dest.writeString(doorplate);
        dest.writeString(street);
        dest.writeString(shortStreet);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(is_default);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(buzzcode);
        dest.writeInt(is_other);
        dest.writeString(owner_mobile);
        dest.writeInt(wechat_id);
        dest.writeInt(in_range);
        dest.writeString(mobile_country_name);
        dest.writeString(mobile_country_code);
        dest.writeString(owner_mobile_country_name);
        dest.writeString(owner_mobile_country_code);
        dest.writeString(full_address);
        dest.writeString(businessAddress);
        dest.writeString(detailAddress);
        dest.writeString(addressTag);
        dest.writeByte((byte) (routeErrorAddress ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeString(delayedDeliveryTitle);
        dest.writeByte((byte) (delayedDeliveryAddress ? 1 : 0));
        dest.writeByte((byte) (isFromCitySelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel in) {
            return new ShippingAddress(in);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
