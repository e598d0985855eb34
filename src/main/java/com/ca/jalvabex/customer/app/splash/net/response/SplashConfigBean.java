/*
 * Holds the startup configuration returned by requestConfig and lets it travel between Android
 * components as a Parcelable. Gson fills the top-level fields and every nested type by reflection,
 * using each SerializedName as the JSON key. Each type flattens itself in writeToParcel and
 * rebuilds itself in its protected Parcel constructor. Since a Parcel stores no field names, the
 * two must visit the same fields with the same types in the same order. Nested objects are written
 * inside the outer stream, so changing the layout of any nested type also changes the bytes of
 * every object that contains it.
 */
package com.ca.jalvabex.customer.app.splash.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only declared constructor is the protected Parcel one, so Gson creates instances without
 * running any constructor of this class and leaves absent keys at their Java defaults: null, 0 or
 * false.
 */
public class SplashConfigBean implements Parcelable {


    @SerializedName("ads")
    private Ads mAds;
    @SerializedName("poi")
    private Poi mPoi;
    @SerializedName("settings")
    public List<Setting> mSettingsList;
    @SerializedName("weChat")
    private WeChats mWechat;
    @SerializedName("time")
    private TimeSetting time;
    /**
     * Two parallel lists arrive under separate keys, one per language, and the getters expose them
     * separately without merging them.
     */
    @SerializedName("loginWayZh")
    private List<String> loginWaysZh;
    @SerializedName("loginWayEn")
    private List<String> loginWaysEn;
    /**
     * These two flags have no SerializedName, so Gson matches them by field name under its default
     * naming; they are still carried through the Parcel as single bytes.
     */
    private boolean isNeedCacheAddress;
    private boolean deviceSwitch;

    /**
     * Has no setter, so the value comes only from Gson or from the Parcel, and it is null when the
     * reply has no time key.
     */
    public SplashConfigBean.TimeSetting getTimeSetting() {
        return time;
    }

    public boolean isDeviceSwitch() {
        return deviceSwitch;
    }

    public void setDeviceSwitch(boolean deviceSwitch) {
        this.deviceSwitch = deviceSwitch;
    }

    public Ads getAds() {
        return mAds;
    }

    public void setAds(Ads ads) {
        mAds = ads;
    }

    public Poi getPoi() {
        return mPoi;
    }

    public void setPoi(Poi poi) {
        mPoi = poi;
    }

    public List<Setting> getSettingsList() {
        return mSettingsList;
    }

    public void setSettingsList(List<Setting> settingsList) {
        mSettingsList = settingsList;
    }

    public WeChats getWechat() {
        return mWechat;
    }

    public void setWechat(WeChats wechat) {
        mWechat = wechat;
    }

    public boolean isNeedCacheAddress() {
        return isNeedCacheAddress;
    }

    public void setNeedCacheAddress(boolean needCacheAddress) {
        isNeedCacheAddress = needCacheAddress;
    }

    /**
     * Returns the list read from the loginWayZh key, not a combined list; the English list is
     * available only through getLoginWaysEn.
     */
    public List<String> getLoginWays() {
        return loginWaysZh;
    }

    public void setLoginWays(List<String> loginWaysZh) {
        this.loginWaysZh = loginWaysZh;
    }

    public List<String> getLoginWaysEn() {
        return loginWaysEn;
    }

    public void setLoginWaysEn(List<String> loginWaysEn) {
        this.loginWaysEn = loginWaysEn;
    }

    /**
     * Nested object whose enableEn and zone arrive as ints, its own nested object as a Parcelable,
     * and the remaining fields as strings.
     */
    public static class WeChats implements Parcelable {

        @SerializedName("alias")
        private String mAlias;
        @SerializedName("enableEn")
        private int mEnableEn;
        @SerializedName("jsurl")
        private String mJsurl;
        @SerializedName("moneris")
        private Moneris mMoneris;
        @SerializedName("stripeKey")
        private String mStripeKey;
        @SerializedName("zone")
        private int mZone;
        @SerializedName("zoneName")
        private String mZoneName;

        public String getAlias() {
            return mAlias;
        }

        public void setAlias(String alias) {
            mAlias = alias;
        }

        public int getEnableEn() {
            return mEnableEn;
        }

        public void setEnableEn(int enableEn) {
            mEnableEn = enableEn;
        }

        public String getJsurl() {
            return mJsurl;
        }

        public void setJsurl(String jsurl) {
            mJsurl = jsurl;
        }

        public Moneris getMoneris() {
            return mMoneris;
        }

        public void setMoneris(Moneris moneris) {
            mMoneris = moneris;
        }

        public String getStripeKey() {
            return mStripeKey;
        }

        public void setStripeKey(String stripeKey) {
            mStripeKey = stripeKey;
        }

        public int getZone() {
            return mZone;
        }

        public void setZone(int zone) {
            mZone = zone;
        }

        public String getZoneName() {
            return mZoneName;
        }

        public void setZoneName(String zoneName) {
            mZoneName = zoneName;
        }

        /**
         * Returns 0 because no field holds a file descriptor; every nested type here does the
         * same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is alias, enableEn, jsurl, moneris, stripeKey, zone, zoneName, mixing strings, ints
         * and a Parcelable. The constructor must read the same types in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAlias);
            dest.writeInt(this.mEnableEn);
            dest.writeString(this.mJsurl);
            // writeParcelable writes the class name before the object, so a null field round-trips
            // as null, and the reader needs a class loader that can find that class.
            dest.writeParcelable(this.mMoneris, flags);
            dest.writeString(this.mStripeKey);
            dest.writeInt(this.mZone);
            dest.writeString(this.mZoneName);
        }

        protected WeChats(Parcel in) {
            this.mAlias = in.readString();
            this.mEnableEn = in.readInt();
            this.mJsurl = in.readString();
            // Passes the nested type's own class loader, so readParcelable can locate its CREATOR
            // and rebuild the object in the slot where writeToParcel put it.
            this.mMoneris = in.readParcelable(Moneris.class.getClassLoader());
            this.mStripeKey = in.readString();
            this.mZone = in.readInt();
            this.mZoneName = in.readString();
        }

        /**
         * Android looks up this public static field by name when unparcelling, and
         * createFromParcel simply forwards to the protected constructor.
         */
        public static final Parcelable.Creator<WeChats> CREATOR = new Parcelable.Creator<WeChats>() {
            @Override
            public WeChats createFromParcel(Parcel source) {
                return new WeChats(source);
            }

            @Override
            public WeChats[] newArray(int size) {
                // Returns an array of nulls of the requested size; the framework fills it in
                // afterwards.
                return new WeChats[size];
            }
        };

        /**
         * Three string fields, written and read in the order hppKey, psStoreId, url, so adding a
         * field means changing both methods at the same position.
         */
        public static class Moneris implements Parcelable {

            @SerializedName("hppKey")
            private String mHppKey;
            @SerializedName("psStoreId")
            private String mPsStoreId;
            @SerializedName("url")
            private String mUrl;

            public String getHppKey() {
                return mHppKey;
            }

            public void setHppKey(String hppKey) {
                mHppKey = hppKey;
            }

            public String getPsStoreId() {
                return mPsStoreId;
            }

            public void setPsStoreId(String psStoreId) {
                mPsStoreId = psStoreId;
            }

            public String getUrl() {
                return mUrl;
            }

            public void setUrl(String url) {
                mUrl = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All three values are strings, so a wrong order would not fail at once; the
                // values would silently land in the wrong fields.
                dest.writeString(this.mHppKey);
                dest.writeString(this.mPsStoreId);
                dest.writeString(this.mUrl);
            }

            protected Moneris(Parcel in) {
                this.mHppKey = in.readString();
                this.mPsStoreId = in.readString();
                this.mUrl = in.readString();
            }

            public static final Parcelable.Creator<Moneris> CREATOR = new Parcelable.Creator<Moneris>() {
                @Override
                public Moneris createFromParcel(Parcel source) {
                    return new Moneris(source);
                }

                @Override
                public Moneris[] newArray(int size) {
                    return new Moneris[size];
                }
            };
        }
    }

    /**
     * One id/name/value entry of the settings list; the outer class writes these with
     * writeTypedList, so the stream holds no class name for them.
     */
    public static class Setting implements Parcelable {

        @SerializedName("id")
        private int mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("value")
        private String mValue;

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value;
        }

        /**
         * Returns the static CREATOR, which is already set when this is called because static
         * fields are initialized when the class loads, even though the field is declared further
         * down.
         */
        public static Parcelable.Creator<Setting> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int id comes first and the two strings follow; the constructor reads an int and
            // then two strings in the same sequence.
            dest.writeInt(this.mId);
            dest.writeString(this.mName);
            dest.writeString(this.mValue);
        }

        protected Setting(Parcel in) {
            this.mId = in.readInt();
            this.mName = in.readString();
            this.mValue = in.readString();
        }

        public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {
            @Override
            public Setting createFromParcel(Parcel source) {
                return new Setting(source);
            }

            @Override
            public Setting[] newArray(int size) {
                return new Setting[size];
            }
        };
    }

    /**
     * Banner entry whose size is a double, while photo, title and url are strings.
     */
    public static class Ads implements Parcelable {

        @SerializedName("size")
        private double mSize;
        @SerializedName("photo")
        private String mPhoto;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("url")
        private String mUrl;

        public double getSize() {
            return mSize;
        }

        public void setSize(double size) {
            mSize = size;
        }

        public String getPhoto() {
            return mPhoto;
        }

        public void setPhoto(String photo) {
            mPhoto = photo;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The size is written with writeDouble and read with readDouble, both 8 bytes;
            // changing one side to a float or int would shift every later read.
            dest.writeDouble(this.mSize);
            dest.writeString(this.mPhoto);
            dest.writeString(this.mTitle);
            dest.writeString(this.mUrl);
        }

        protected Ads(Parcel in) {
            this.mSize = in.readDouble();
            this.mPhoto = in.readString();
            this.mTitle = in.readString();
            this.mUrl = in.readString();
        }

        public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
            @Override
            public Ads createFromParcel(Parcel source) {
                return new Ads(source);
            }

            @Override
            public Ads[] newArray(int size) {
                return new Ads[size];
            }
        };
    }

    /**
     * Holds eighteen fields: mostly strings, plus a boolean, two doubles, an int and a nested
     * object. The Parcel order follows writeToParcel rather than the declaration order.
     */
    public static class Poi implements Parcelable {

        @SerializedName("addressId")
        private String mAddressId;
        @SerializedName("appId")
        private String mAppId;
        @SerializedName("city")
        private String mCity;
        @SerializedName("countryCode")
        private String mCountryCode;
        @SerializedName("domain")
        private String mDomain;
        @SerializedName("fullAddress")
        private String mFullAddress;
        @SerializedName("inCity")
        private boolean mInCity;
        /**
         * Kept as a String even though mInCity beside it is a boolean, so it travels with
         * writeString.
         */
        @SerializedName("isOther")
        private String mIsOther;
        /**
         * Coordinates are doubles and stay 0.0 when the reply omits them, so a zero value cannot
         * be told apart from a missing one.
         */
        @SerializedName("lat")
        private double mLat;
        @SerializedName("lng")
        private double mLng;
        @SerializedName("mobile")
        private String mMobile;
        @SerializedName("name")
        private String mName;
        @SerializedName("nationSettings")
        private NationSettings mNationSettings;
        @SerializedName("ownerMobile")
        private String mOwnerMobile;
        @SerializedName("state")
        private String mState;
        @SerializedName("unitNumber")
        private String mUnitNumber;
        @SerializedName("userCenterDomain")
        private String mUserCenterDomain;
        @SerializedName("wechatId")
        private int mWechatId;

        public String getAddressId() {
            return mAddressId;
        }

        public void setAddressId(String addressId) {
            mAddressId = addressId;
        }

        public String getAppId() {
            return mAppId;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public String getCity() {
            return mCity;
        }

        public void setCity(String city) {
            mCity = city;
        }

        public String getCountryCode() {
            return mCountryCode;
        }

        public void setCountryCode(String countryCode) {
            mCountryCode = countryCode;
        }

        public String getDomain() {
            return mDomain;
        }

        public void setDomain(String domain) {
            mDomain = domain;
        }

        public String getFullAddress() {
            return mFullAddress;
        }

        public void setFullAddress(String fullAddress) {
            mFullAddress = fullAddress;
        }

        public boolean isInCity() {
            return mInCity;
        }

        public void setInCity(boolean inCity) {
            mInCity = inCity;
        }

        public String getIsOther() {
            return mIsOther;
        }

        public void setIsOther(String isOther) {
            mIsOther = isOther;
        }

        public double getLat() {
            return mLat;
        }

        public void setLat(double lat) {
            mLat = lat;
        }

        public double getLng() {
            return mLng;
        }

        public void setLng(double lng) {
            mLng = lng;
        }

        public String getMobile() {
            return mMobile;
        }

        public void setMobile(String mobile) {
            mMobile = mobile;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public NationSettings getNationSettings() {
            return mNationSettings;
        }

        public void setNationSettings(NationSettings nationSettings) {
            mNationSettings = nationSettings;
        }

        public String getOwnerMobile() {
            return mOwnerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            mOwnerMobile = ownerMobile;
        }

        public String getState() {
            return mState;
        }

        public void setState(String state) {
            mState = state;
        }

        public String getUnitNumber() {
            return mUnitNumber;
        }

        public void setUnitNumber(String unitNumber) {
            mUnitNumber = unitNumber;
        }

        public int getWechatId() {
            return mWechatId;
        }

        public void setWechatId(int wechatId) {
            mWechatId = wechatId;
        }

        /**
         * The accessor names keep the m prefix (getmUserCenterDomain), so callers must use these
         * exact names.
         */
        public String getmUserCenterDomain() {
            return mUserCenterDomain;
        }

        public void setmUserCenterDomain(String userCenterDomain) {
            mUserCenterDomain = userCenterDomain;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAddressId);
            dest.writeString(this.mAppId);
            dest.writeString(this.mCity);
            dest.writeString(this.mCountryCode);
            dest.writeString(this.mDomain);
            dest.writeString(this.mFullAddress);
            // Booleans are stored as one byte, true as 1 and false as 0; the constructor treats
            // any nonzero byte as true.
            dest.writeByte(this.mInCity ? (byte) 1 : (byte) 0);
            dest.writeString(this.mIsOther);
            dest.writeDouble(this.mLat);
            dest.writeDouble(this.mLng);
            dest.writeString(this.mMobile);
            dest.writeString(this.mName);
            // The nested object is written with its class name, so a null value survives the round
            // trip as null.
            dest.writeParcelable(this.mNationSettings, flags);
            dest.writeString(this.mOwnerMobile);
            dest.writeString(this.mState);
            dest.writeString(this.mUnitNumber);
            // The int wechatId is written before userCenterDomain even though the fields are
            // declared the other way round, and the constructor reads them in this written order.
            dest.writeInt(this.mWechatId);
            dest.writeString(this.mUserCenterDomain);
        }

        protected Poi(Parcel in) {
            this.mAddressId = in.readString();
            this.mAppId = in.readString();
            this.mCity = in.readString();
            this.mCountryCode = in.readString();
            this.mDomain = in.readString();
            this.mFullAddress = in.readString();
            // Mirrors the byte written for mInCity: 1 becomes true and 0 becomes false.
            this.mInCity = in.readByte() != 0;
            this.mIsOther = in.readString();
            this.mLat = in.readDouble();
            this.mLng = in.readDouble();
            this.mMobile = in.readString();
            this.mName = in.readString();
            this.mNationSettings = in.readParcelable(NationSettings.class.getClassLoader());
            this.mOwnerMobile = in.readString();
            this.mState = in.readString();
            this.mUnitNumber = in.readString();
            // Reads the int before the final string, matching writeToParcel; swapping these two
            // reads would treat the string's length prefix as the id.
            this.mWechatId = in.readInt();
            this.mUserCenterDomain = in.readString();
        }

        public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
            @Override
            public Poi createFromParcel(Parcel source) {
                return new Poi(source);
            }

            @Override
            public Poi[] newArray(int size) {
                return new Poi[size];
            }
        };

        /**
         * Ten fields, all strings, including rate1, rate2, distance and weight, so numeric-looking
         * values stay as text and any parsing is left to callers.
         */
        public static class NationSettings implements Parcelable {

            @SerializedName("digCode")
            private String mDigCode;
            @SerializedName("distance")
            private String mDistance;
            @SerializedName("iosCode")
            private String mIosCode;
            @SerializedName("moneyCode")
            private String mMoneyCode;
            @SerializedName("nation")
            private String mNation;
            @SerializedName("nationName")
            private String mNationName;
            @SerializedName("rate1")
            private String mRate1;
            @SerializedName("rate2")
            private String mRate2;
            @SerializedName("weight")
            private String mWeight;
            @SerializedName("zeroTips")
            private String mZeroTips;

            public String getDigCode() {
                return mDigCode;
            }

            public void setDigCode(String digCode) {
                mDigCode = digCode;
            }

            public String getDistance() {
                return mDistance;
            }

            public void setDistance(String distance) {
                mDistance = distance;
            }

            public String getIosCode() {
                return mIosCode;
            }

            public void setIosCode(String iosCode) {
                mIosCode = iosCode;
            }

            public String getMoneyCode() {
                return mMoneyCode;
            }

            public void setMoneyCode(String moneyCode) {
                mMoneyCode = moneyCode;
            }

            public String getNation() {
                return mNation;
            }

            public void setNation(String nation) {
                mNation = nation;
            }

            public String getNationName() {
                return mNationName;
            }

            public void setNationName(String nationName) {
                mNationName = nationName;
            }

            public String getRate1() {
                return mRate1;
            }

            public void setRate1(String rate1) {
                mRate1 = rate1;
            }

            public String getRate2() {
                return mRate2;
            }

            public void setRate2(String rate2) {
                mRate2 = rate2;
            }

            public String getWeight() {
                return mWeight;
            }

            public void setWeight(String weight) {
                mWeight = weight;
            }

            public String getZeroTips() {
                return mZeroTips;
            }

            public void setZeroTips(String zeroTips) {
                mZeroTips = zeroTips;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all ten strings in declaration order, and the constructor reads them the
                // same way; because every slot is a string, a mismatch would misplace values
                // without throwing.
                dest.writeString(this.mDigCode);
                dest.writeString(this.mDistance);
                dest.writeString(this.mIosCode);
                dest.writeString(this.mMoneyCode);
                dest.writeString(this.mNation);
                dest.writeString(this.mNationName);
                dest.writeString(this.mRate1);
                dest.writeString(this.mRate2);
                dest.writeString(this.mWeight);
                dest.writeString(this.mZeroTips);
            }

            protected NationSettings(Parcel in) {
                this.mDigCode = in.readString();
                this.mDistance = in.readString();
                this.mIosCode = in.readString();
                this.mMoneyCode = in.readString();
                this.mNation = in.readString();
                this.mNationName = in.readString();
                this.mRate1 = in.readString();
                this.mRate2 = in.readString();
                this.mWeight = in.readString();
                this.mZeroTips = in.readString();
            }

            public static final Parcelable.Creator<NationSettings> CREATOR = new Parcelable.Creator<NationSettings>() {
                @Override
                public NationSettings createFromParcel(Parcel source) {
                    return new NationSettings(source);
                }

                @Override
                public NationSettings[] newArray(int size) {
                    return new NationSettings[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer order is ads, poi, settings, the next nested object, the two login lists,
        // time, and then the two flags, which differs from the declaration order because time is
        // written after the lists.
        dest.writeParcelable(this.mAds, flags);
        dest.writeParcelable(this.mPoi, flags);
        // writeTypedList writes the count and then each element's own fields with no class name,
        // and a null list is written as -1 so that it reads back as null.
        dest.writeTypedList(this.mSettingsList);
        dest.writeParcelable(this.mWechat, flags);
        // Each string list is written as a count followed by its strings, so a null list
        // round-trips as null rather than as an empty list.
        dest.writeStringList(this.loginWaysZh);
        dest.writeStringList(this.loginWaysEn);
        dest.writeParcelable(this.time, flags);
        // Both flags are written as bytes, true as 1 and false as 0, after every object and list,
        // and they are read back last.
        dest.writeByte(this.isNeedCacheAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deviceSwitch ? (byte) 1 : (byte) 0);
    }

    protected SplashConfigBean(Parcel in) {
        this.mAds = in.readParcelable(Ads.class.getClassLoader());
        this.mPoi = in.readParcelable(Poi.class.getClassLoader());
        // Uses Setting.CREATOR directly to match writeTypedList; readParcelable would expect a
        // class name that was never written.
        this.mSettingsList = in.createTypedArrayList(Setting.CREATOR);
        this.mWechat = in.readParcelable(WeChats.class.getClassLoader());
        // The two string lists are read before time, mirroring the write order, even though time
        // is declared earlier in the class.
        this.loginWaysZh = in.createStringArrayList();
        this.loginWaysEn = in.createStringArrayList();
        this.time = in.readParcelable(SplashConfigBean.TimeSetting.class.getClassLoader());
        this.isNeedCacheAddress = in.readByte() != 0;
        this.deviceSwitch = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when it rebuilds the bean, for example from an
     * Intent extra or a Bundle.
     */
    public static final Creator<SplashConfigBean> CREATOR = new Creator<SplashConfigBean>() {
        @Override
        public SplashConfigBean createFromParcel(Parcel source) {
            return new SplashConfigBean(source);
        }

        @Override
        public SplashConfigBean[] newArray(int size) {
            return new SplashConfigBean[size];
        }
    };


    /**
     * Pair of a long timestamp and an int deviationSeconds, with getters and no setters, so only
     * Gson or the Parcel constructor assigns them.
     */
    public static class TimeSetting implements Parcelable {
        @SerializedName("timestamp")
        private long timestamp;
        @SerializedName("deviationSeconds")
        private int deviationSeconds;

        public long getTimestamp() {
            return timestamp;
        }

        public int getDeviationSeconds() {
            return deviationSeconds;
        }

        @Override
        public String toString() {
            return "TimeSetting{" +
                    "timestamp=" + timestamp +
                    ", deviationSeconds=" + deviationSeconds +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long is written first as 8 bytes and the int second; reading the timestamp with
            // readInt, or swapping the order, would misalign both values.
            dest.writeLong(this.timestamp);
            dest.writeInt(this.deviationSeconds);
        }

        protected TimeSetting(Parcel in) {
            this.timestamp = in.readLong();
            this.deviationSeconds = in.readInt();
        }

        public static final Parcelable.Creator<TimeSetting> CREATOR = new Parcelable.Creator<TimeSetting>() {
            @Override
            public TimeSetting createFromParcel(Parcel source) {
                return new TimeSetting(source);
            }

            @Override
            public TimeSetting[] newArray(int size) {
                return new TimeSetting[size];
            }
        };
    }
}
