/*
 * Carries one resolved location (coordinates, address parts, region flags and several ids) and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor list the same fields in the same order. is_other, name, mobile, owner_mobile and
 * nation_settings are in neither, so a copy rebuilt from a Parcel has them null. The address is
 * stored raw and is only passed through GeosManager when read with getFull_address.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.dao.nation.ConfigUnitBean;
import com.ca.jalvabex.customer.manager.GeosManager;

public class GeosBean implements Parcelable {
    public boolean success;
    public double lat;
    public double lng;
    public String country_code;
    public String city;
    public String state;
    public String zip;
    /**
     * Private so callers read it through getFull_address; toString and both parcel methods use the
     * raw value directly.
     */
    private String full_address;
    public String is_other;
    public String name;
    public String mobile;
    public String owner_mobile;

    public String domain;
    public boolean incity;
    public String appid;
    public String address_id;
    public int wechat_id;

    public ConfigUnitBean nation_settings;

    /**
     * Returns whatever GeosManager.INSTANCE.convertFullAddress makes of the stored value, so the
     * result can differ from what setFull_address stored.
     */
    public String getFull_address() {
        return GeosManager.INSTANCE.convertFullAddress(full_address);
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public static final Creator<GeosBean> CREATOR = new Creator<GeosBean>() {
        @Override
        public GeosBean createFromParcel(Parcel in) {
            return new GeosBean(in);
        }

        @Override
        public GeosBean[] newArray(int size) {
            return new GeosBean[size];
        }
    };

    /**
     * The class's only constructor. It reads fields in exactly the order writeToParcel writes
     * them, and any non-zero byte becomes true.
     */
    protected GeosBean(Parcel in) {
        success = in.readByte() != 0;
        lat = in.readDouble();
        lng = in.readDouble();
        country_code = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        full_address = in.readString();
        domain = in.readString();
        incity = in.readByte() != 0;
        appid = in.readString();
        address_id = in.readString();
        wechat_id = in.readInt();
    }

    @Override
    public String toString() {
        // Prints the raw address and nation_settings, but leaves out is_other, name, mobile,
        // owner_mobile and wechat_id.
        return "GeosBean{" +
                "success=" + success +
                ", lat=" + lat +
                ", lng=" + lng +
                ", country_code='" + country_code + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zip=" + zip +
                ", full_address='" + full_address + '\'' +
                ", domain=" + domain +
                ", incity=" + incity +
                ", appid='" + appid + '\'' +
                ", address_id=" + address_id +
                ", nation_settings=" + nation_settings +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; a new field must go in at the same position in the Parcel
        // constructor, or every later value is read from the wrong bytes.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(country_code);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(full_address);
        dest.writeString(domain);
        dest.writeByte((byte) (incity ? 1 : 0));
        dest.writeString(appid);
        dest.writeString(address_id);
        dest.writeInt(wechat_id);
    }

    /**
     * Joins the non-empty city and state with a space: city "A" with state "B" gives "A B", city
     * alone gives "A " with a trailing space, and neither gives "".
     */
    public String getCityProvince() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            sb.append(city).append(" ");
        }
        if (!TextUtils.isEmpty(state)) {
            sb.append(state);
        }
        return  sb.toString();
    }
}
