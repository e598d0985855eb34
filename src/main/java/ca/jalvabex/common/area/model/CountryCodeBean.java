package ca.jalvabex.common.area.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the country / area code list read from the area asset: the dialling code (areaCode), the name shown (areaName), the ISO country code (countryCode), the index letter of its group and its header id, and whether it sits in the hot (frequent) group.
 */
public class CountryCodeBean implements Parcelable {

    private String areaCode;
    private String areaName;
    private String countryCode;
    private String group;
    private long letterId;
    private boolean hotGroup;

    public CountryCodeBean() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getLetterId() {
        return letterId;
    }

    public void setLetterId(long letterId) {
        this.letterId = letterId;
    }

    public boolean isHotGroup() {
        return hotGroup;
    }

    public void setHotGroup(boolean hotGroup) {
        this.hotGroup = hotGroup;
    }

    /**
     * The dialling code under the name the login and user-info pages use; same as getAreaCode().
     */
    public String getCountry_code() {
        return areaCode;
    }

    /**
     * The ISO country code (e.g. "CA") under the name the login and user-info pages use; same as
     * getCountryCode().
     */
    public String getCountry_name() {
        return countryCode;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected CountryCodeBean(Parcel in) {
        areaCode = in.readString();
        areaName = in.readString();
        countryCode = in.readString();
        group = in.readString();
        letterId = in.readLong();
        hotGroup = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(countryCode);
        dest.writeString(group);
        dest.writeLong(letterId);
        dest.writeByte((byte) (hotGroup ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryCodeBean> CREATOR = new Creator<CountryCodeBean>() {
        @Override
        public CountryCodeBean createFromParcel(Parcel in) {
            return new CountryCodeBean(in);
        }

        @Override
        public CountryCodeBean[] newArray(int size) {
            return new CountryCodeBean[size];
        }
    };
}

