package com.ca.jalvabex.customer.dao.address;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import ca.jalvabex.common.entity.Address;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.bean.GeosBean;
import com.ca.jalvabex.customer.bean.GeosCompatBean;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the user, as the server sends it and as the shipping_address table keeps
 * it (one row per user and region). It is a UserAddressModel: the fields the two share (the
 * server's address id, kept in the address_id column, name, mobile, unit number, city, position,
 * the other person's phone, the full address ...) are the model's; this class adds the table's
 * other columns. Parcelable: the superclass's fields first, then these, in the same order in the
 * Parcel constructor and writeToParcel.
 */
@Entity(tableName = "shipping_address")
public class ShippingAddress extends UserAddressModel {

    /**
     * Region the address was saved under.
     */
    public String countryCode;

    @PrimaryKey(autoGenerate = true)
    public int _id;

    public int user_id;
    public String userId;
    public String doorplate;
    public String street;
    public String shortStreet;
    public String province;
    /**
     * 1: the user's default address.
     */
    public int is_default;
    public String created_at;
    public String updated_at;
    /**
     * 1: inside the delivery range of the current restaurant.
     */
    @SerializedName(value = "in_range", alternate = {"inRange"})
    public int in_range;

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
     * A row of the given type in the address lists (1: the title between the in-range and the
     * out-of-range addresses).
     */
    public ShippingAddress(int viewType) {
        this.viewType = viewType;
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
            id = Long.parseLong(poi.getAddressId());
        } catch (NumberFormatException e) {
            id = 0;
        }
        is_other = "true".equals(poi.getIsOther()) || "1".equals(poi.getIsOther()) ? 1 : 0;
    }

    /**
     * The place the geos lookup resolved a located point to.
     */
    public void setData(GeosBean geos) {
        if (geos == null) {
            return;
        }
        countryCode = geos.country_code;
        city = geos.city;
        province = geos.state;
        name = geos.name;
        mobile = geos.mobile;
        owner_mobile = geos.owner_mobile;
        wechat_id = geos.wechat_id;
        latitude = geos.lat;
        longitude = geos.lng;
        full_address = geos.getFull_address();
        try {
            id = Long.parseLong(geos.address_id);
        } catch (NumberFormatException e) {
            id = 0;
        }
        is_other = "true".equals(geos.is_other) || "1".equals(geos.is_other) ? 1 : 0;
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
     * The place the location config (search config V2) was resolved for, in the region it names.
     */
    public void setData(Address address, int wechatId) {
        if (address == null || address.getLat() == null || address.getLng() == null) {
            return;
        }
        latitude = address.getLat();
        longitude = address.getLng();
        setBusinessAddress(address.getBusinessAddress());
        countryCode = address.getCountryCode();
        wechat_id = wechatId;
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

    public int getInRange() {
        return in_range;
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

    /**
     * The full address from the server; when it is missing, the street (this table's column) with
     * the unit number in front of it.
     */
    @Override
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

    protected ShippingAddress(Parcel in) {
        super(in);
        countryCode = in.readString();
        _id = in.readInt();
        user_id = in.readInt();
        userId = in.readString();
        doorplate = in.readString();
        street = in.readString();
        shortStreet = in.readString();
        province = in.readString();
        is_default = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        in_range = in.readInt();
        delayedDeliveryTitle = in.readString();
        delayedDeliveryAddress = in.readByte() != 0;
        isFromCitySelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(countryCode);
        dest.writeInt(_id);
        dest.writeInt(user_id);
        dest.writeString(userId);
        dest.writeString(doorplate);
        dest.writeString(street);
        dest.writeString(shortStreet);
        dest.writeString(province);
        dest.writeInt(is_default);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(in_range);
        dest.writeString(delayedDeliveryTitle);
        dest.writeByte((byte) (delayedDeliveryAddress ? 1 : 0));
        dest.writeByte((byte) (isFromCitySelected ? 1 : 0));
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
