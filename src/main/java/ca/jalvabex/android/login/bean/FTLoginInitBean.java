/*
 * Carries login setup values: country code, WeChat id, login ways and nation. Instances are made
 * with a fluent Builder and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay field-for-field in the same order, because parcel data carries
 * no field names.
 */
package ca.jalvabex.android.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FTLoginInitBean implements Parcelable {
    private String countryCode;
    private int weChatId;
    private List<String> loginWays;
    private String nation;

    public String getCountryCode() {
        return countryCode;
    }

    public int getWeChatId() {
        return weChatId;
    }

    public List<String> getLoginWays() {
        return loginWays;
    }

    public String getNation() {
        return nation;
    }

    /**
     * Copies the builder's current values. The list is assigned by reference, so this bean and
     * whoever passed the list to setLoginWays hold the same list object.
     */
    public FTLoginInitBean(Builder builder) {
        this.countryCode = builder.countryCode;
        this.weChatId = builder.weChatId;
        this.loginWays = builder.loginWaysZh;
        this.nation = builder.nation;
    }

    /**
     * Reads must follow the order of writeToParcel: country code, WeChat id, login ways, then nation.
     */
    protected FTLoginInitBean(Parcel in) {
        countryCode = in.readString();
        weChatId = in.readInt();
        // createStringArrayList pairs with writeStringList and yields null when a null list was
        // written. So getLoginWays can still return null after a round trip.
        loginWays = in.createStringArrayList();
        nation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCode);
        parcel.writeInt(weChatId);
        parcel.writeStringList(loginWays);
        parcel.writeString(nation);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this public static field by the name CREATOR to
     * rebuild instances, so the name must not change.
     */
    public static final Creator<FTLoginInitBean> CREATOR = new Creator<FTLoginInitBean>() {
        @Override
        public FTLoginInitBean createFromParcel(Parcel in) {
            return new FTLoginInitBean(in);
        }

        @Override
        public FTLoginInitBean[] newArray(int size) {
            return new FTLoginInitBean[size];
        }
    };

    /**
     * Any setter left uncalled leaves its field at the Java default: null for the strings and the
     * list, 0 for the WeChat id.
     */
    public static class Builder {
        private String countryCode;
        private int weChatId;
        private List<String> loginWaysZh;
        private String nation;

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setWeChatId(int weChatId) {
            this.weChatId = weChatId;
            return this;
        }


        public Builder setLoginWays(List<String> loginWaysZh) {
            this.loginWaysZh = loginWaysZh;
            return this;
        }

        public Builder setNation(String nation) {
            this.nation = nation;
            return this;
        }

        public FTLoginInitBean build() {
            return new FTLoginInitBean(this);
        }

    }
}
