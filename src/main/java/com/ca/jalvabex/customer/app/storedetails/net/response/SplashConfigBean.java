/*
 * Models a JSON configuration made of four parts: an ad, a location record with nested nation
 * settings, a list of id/name/value settings, and a block of alias, key, URL and zone values with
 * a nested Moneris object. Gson fills the tree by matching each @SerializedName key to a field.
 * Every class in the tree also implements Parcelable, so the whole object can pass between Android
 * components. In each class, writeToParcel writes the fields in a fixed order, and a protected
 * constructor, used by that class's CREATOR, reads them back in the same order. Nested objects
 * travel through writeParcelable/readParcelable and the settings through a typed list, so parent
 * and child formats must stay in step.
 */
package com.ca.jalvabex.customer.app.storedetails.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. Any of its four fields may be null after parsing if the key was absent, and
 * stays null after unparcelling because null children are written as null markers, so callers must
 * null-check before reaching into Ads, Poi, the settings list or WeChats.
 */
@Deprecated
public class SplashConfigBean implements Parcelable {

    @SerializedName("ads")
    private Ads mAds;
    @SerializedName("poi")
    private Poi mPoi;
    /**
     * The list is reachable directly as well as through the getter and setter, and writeToParcel
     * serialises whatever it holds at the moment of the call.
     */
    @SerializedName("settings")
    public List<Setting> mSettingsList;
    @SerializedName("weChat")
    private WeChats mWechat;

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

    /**
     * Returns the same instance as the CREATOR field declared at the end of the class, so both
     * routes unparcel identically.
     */
    public static Parcelable.Creator<SplashConfigBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * One advertisement entry: a numeric size and three text values. Its only declared constructor
     * takes a Parcel, so instances come from Gson or from CREATOR.
     */
    public static class Ads implements Parcelable {

        /**
         * A JSON integer such as 2 is stored as 2.0; a missing key leaves 0.0.
         */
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

        /**
         * No field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes size first, then photo, title and url. The constructor below reads in this same
         * order, so adding, removing or reordering a write without the matching read shifts every
         * later value. A null string is written as a null marker and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.mSize);
            dest.writeString(this.mPhoto);
            dest.writeString(this.mTitle);
            dest.writeString(this.mUrl);
        }

        /**
         * Mirrors writeToParcel and must only be given a parcel positioned at data written by
         * Ads.writeToParcel.
         */
        protected Ads(Parcel in) {
            this.mSize = in.readDouble();
            this.mPhoto = in.readString();
            this.mTitle = in.readString();
            this.mUrl = in.readString();
        }

        /**
         * Used by Parcel.readParcelable once it has resolved the written class name, and can be
         * called directly when the type is already known.
         */
        public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
            @Override
            public Ads createFromParcel(Parcel source) {
                return new Ads(source);
            }

            @Override
            public Ads[] newArray(int size) {
                // Returns an array of nulls of the requested length, which Parcel fills element by
                // element when reading typed arrays.
                return new Ads[size];
            }
        };
    }

    /**
     * A location record: coordinates, contact numbers, address pieces and ids, plus an optional
     * NationSettings child. Getters and setters only copy references; nothing checks or normalises
     * the values.
     */
    public static class Poi implements Parcelable {

        /**
         * Coordinates are plain doubles. A missing key leaves 0.0, which cannot be told apart from
         * a real zero coordinate.
         */
        @SerializedName("lng")
        private double mLng;
        @SerializedName("lat")
        private double mLat;
        @SerializedName("mobile")
        private String mMobile;
        @SerializedName("ownerMobile")
        private String mOwnerMobile;
        @SerializedName("appId")
        private String mAppId;
        @SerializedName("city")
        private String mCity;
        /**
         * Stored as a String although the name reads like a flag, so any test on it is a string
         * comparison, not a boolean check.
         */
        @SerializedName("isOther")
        private String mIsOther;
        @SerializedName("countryCode")
        private String mCountryCode;
        /**
         * Integer id; an absent key leaves 0.
         */
        @SerializedName("wechatId")
        private int mWechatId;
        @SerializedName("addressId")
        private String mAddressId;
        @SerializedName("state")
        private String mState;
        @SerializedName("name")
        private String mName;
        @SerializedName("domain")
        private String mDomain;
        @SerializedName("unitNumber")
        private String mUnitNumber;
        @SerializedName("fullAddress")
        private String mFullAddress;
        /**
         * A real boolean, unlike mIsOther, and parcelled as a single byte.
         */
        @SerializedName("inCity")
        private boolean mInCity;
        /**
         * Nested object parsed from the nationSettings key. It may be null, and it is parcelled
         * together with its class name through writeParcelable.
         */
        @SerializedName("nationSettings")
        private NationSettings mNationSettings;

        public String getMobile() {
            return mMobile;
        }

        public void setMobile(String mobile) {
            mMobile = mobile;
        }

        public String getOwnerMobile() {
            return mOwnerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            mOwnerMobile = ownerMobile;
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

        public String getIsOther() {
            return mIsOther;
        }

        public void setIsOther(String isOther) {
            mIsOther = isOther;
        }

        public String getCountryCode() {
            return mCountryCode;
        }

        public void setCountryCode(String countryCode) {
            mCountryCode = countryCode;
        }

        public int getWechatId() {
            return mWechatId;
        }

        public void setWechatId(int wechatId) {
            mWechatId = wechatId;
        }

        public String getAddressId() {
            return mAddressId;
        }

        public void setAddressId(String addressId) {
            mAddressId = addressId;
        }

        public String getState() {
            return mState;
        }

        public void setState(String state) {
            mState = state;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getDomain() {
            return mDomain;
        }

        public void setDomain(String domain) {
            mDomain = domain;
        }

        public String getUnitNumber() {
            return mUnitNumber;
        }

        public void setUnitNumber(String unitNumber) {
            mUnitNumber = unitNumber;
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

        public NationSettings getNationSettings() {
            return mNationSettings;
        }

        public void setNationSettings(NationSettings nationSettings) {
            mNationSettings = nationSettings;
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

        /**
         * Per-country display and unit values. All ten fields are strings, including those named
         * for rates, distance and weight, so any arithmetic on them needs parsing that can fail on
         * null or non-numeric text.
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

            /**
             * Writes the ten strings in declaration order, and the constructor reads them back in
             * that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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

            /**
             * Poi reads this class through readParcelable, which finds this CREATOR field by
             * reflection from the written class name.
             */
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in alphabetical order of their names, not declaration order: strings,
         * the inCity byte, two doubles, the nested NationSettings, more strings and the int id
         * last. The constructor must follow this exact sequence. For example, moving
         * writeDouble(mLat) before writeString(mIsOther) would make the reader take the coordinate
         * bytes as a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAddressId);
            dest.writeString(this.mAppId);
            dest.writeString(this.mCity);
            dest.writeString(this.mCountryCode);
            dest.writeString(this.mDomain);
            dest.writeString(this.mFullAddress);
            // true is written as 1 and false as 0.
            dest.writeByte(this.mInCity ? (byte) 1 : (byte) 0);
            dest.writeString(this.mIsOther);
            dest.writeDouble(this.mLat);
            dest.writeDouble(this.mLng);
            dest.writeString(this.mMobile);
            dest.writeString(this.mName);
            // Writes the class name followed by the child's own fields, or a null marker when
            // mNationSettings is null; flags are passed on unchanged.
            dest.writeParcelable(this.mNationSettings, flags);
            dest.writeString(this.mOwnerMobile);
            dest.writeString(this.mState);
            dest.writeString(this.mUnitNumber);
            dest.writeInt(this.mWechatId);
        }

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected Poi(Parcel in) {
            this.mAddressId = in.readString();
            this.mAppId = in.readString();
            this.mCity = in.readString();
            this.mCountryCode = in.readString();
            this.mDomain = in.readString();
            this.mFullAddress = in.readString();
            // Any nonzero byte counts as true, so a written 1 reads back as true and 0 as false.
            this.mInCity = in.readByte() != 0;
            this.mIsOther = in.readString();
            this.mLat = in.readDouble();
            this.mLng = in.readDouble();
            this.mMobile = in.readString();
            this.mName = in.readString();
            // The class loader lets Parcel resolve the written class name to NationSettings. The
            // call returns null when a null marker was written.
            this.mNationSettings = in.readParcelable(NationSettings.class.getClassLoader());
            this.mOwnerMobile = in.readString();
            this.mState = in.readString();
            this.mUnitNumber = in.readString();
            // This is the last value read, so it must stay last for as long as mWechatId is the
            // last value written.
            this.mWechatId = in.readInt();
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
    }

    /**
     * A generic id/name/value entry from the settings array. It declares no accessors, so outside
     * SplashConfigBean its private fields can be read only by reflection; values are set by Gson
     * or by the Parcel constructor.
     */
    public static class Setting implements Parcelable {

        @SerializedName("id")
        private int mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("value")
        private String mValue;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name and value. Inside SplashConfigBean's typed list these entries carry no
         * class name, so the reader uses Setting.CREATOR directly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mId);
            dest.writeString(this.mName);
            dest.writeString(this.mValue);
        }

        protected Setting(Parcel in) {
            this.mId = in.readInt();
            this.mName = in.readString();
            this.mValue = in.readString();
        }

        /**
         * Passed explicitly to createTypedArrayList in the SplashConfigBean constructor, because
         * typed-list entries carry no class name.
         */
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
     * A block of alias, key, script URL and zone values, plus a nested Moneris object, parsed from
     * the weChat key.
     */
    public static class WeChats implements Parcelable {

        @SerializedName("alias")
        private String mAlias;
        @SerializedName("stripeKey")
        private String mStripeKey;
        @SerializedName("jsurl")
        private String mJsurl;
        @SerializedName("moneris")
        private Moneris mMoneris;
        /**
         * Integer flag exactly as sent in JSON; nothing here restricts it to 0 or 1.
         */
        @SerializedName("enableEn")
        private int mEnableEn;
        @SerializedName("zoneName")
        private String mZoneName;
        @SerializedName("zone")
        private int mZone;


        public String getAlias() {
            return mAlias;
        }

        public void setAlias(String alias) {
            mAlias = alias;
        }

        public String getStripeKey() {
            return mStripeKey;
        }

        public void setStripeKey(String stripeKey) {
            mStripeKey = stripeKey;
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

        public int getEnableEn() {
            return mEnableEn;
        }

        public void setEnableEn(int enableEn) {
            mEnableEn = enableEn;
        }

        public String getZoneName() {
            return mZoneName;
        }

        public void setZoneName(String zoneName) {
            mZoneName = zoneName;
        }

        public int getZone() {
            return mZone;
        }

        public void setZone(int zone) {
            mZone = zone;
        }

        /**
         * Three text values (hppKey, psStoreId, url) with a parcel format of their own.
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

            /**
             * Writes the three strings in declaration order, and the constructor below matches
             * that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes alias, enableEn, jsurl, stripeKey, zone and zoneName in alphabetical order of
         * field names. The constructor reads the same sequence with ints and strings interleaved,
         * so swapping any two calls on one side corrupts every value after them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAlias);
            dest.writeInt(this.mEnableEn);
            dest.writeString(this.mJsurl);
            dest.writeString(this.mStripeKey);
            dest.writeInt(this.mZone);
            dest.writeString(this.mZoneName);
        }

        protected WeChats(Parcel in) {
            this.mAlias = in.readString();
            this.mEnableEn = in.readInt();
            this.mJsurl = in.readString();
            this.mStripeKey = in.readString();
            this.mZone = in.readInt();
            this.mZoneName = in.readString();
        }

        public static final Parcelable.Creator<WeChats> CREATOR = new Parcelable.Creator<WeChats>() {
            @Override
            public WeChats createFromParcel(Parcel source) {
                return new WeChats(source);
            }

            @Override
            public WeChats[] newArray(int size) {
                return new WeChats[size];
            }
        };
    }

    /**
     * No object in the tree carries file descriptors, so 0 is returned here as in the nested
     * classes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Ads, Poi, the settings list and WeChats in that order, which the constructor must
        // match. Each child goes through writeParcelable, which prefixes it with its class name or
        // writes a null marker.
        dest.writeParcelable(this.mAds, flags);
        dest.writeParcelable(this.mPoi, flags);
        // writeTypedList writes the element count (-1 for a null list) and then each Setting's own
        // fields with no class names. For two entries that is 2, followed by id, name and value
        // twice.
        dest.writeTypedList(this.mSettingsList);
        dest.writeParcelable(this.mWechat, flags);
    }

    /**
     * Rebuilds the tree in the order writeToParcel produced it. Each nested read gets that child's
     * class loader so its written class name resolves.
     */
    protected SplashConfigBean(Parcel in) {
        this.mAds = in.readParcelable(Ads.class.getClassLoader());
        this.mPoi = in.readParcelable(Poi.class.getClassLoader());
        // Reads the count and builds an ArrayList through Setting.CREATOR. A count of -1 gives
        // null, and 0 gives an empty list.
        this.mSettingsList = in.createTypedArrayList(SplashConfigBean.Setting.CREATOR);
        this.mWechat = in.readParcelable(WeChats.class.getClassLoader());
    }

    /**
     * Android uses this to unparcel a SplashConfigBean from an Intent or Bundle; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SplashConfigBean> CREATOR = new Parcelable.Creator<SplashConfigBean>() {
        @Override
        public SplashConfigBean createFromParcel(Parcel source) {
            return new SplashConfigBean(source);
        }

        @Override
        public SplashConfigBean[] newArray(int size) {
            return new SplashConfigBean[size];
        }
    };
}
