/*
 * Holds one goods item as Gson reads it from JSON: each private field takes the JSON key named in
 * its @SerializedName, so the Java names with their m prefix never need to match the keys. The
 * nested PickHours and Attrs types, with Attrs holding Values, take the objects listed under
 * pick_hours and attrs. The class does no validation or conversion; its getters and setters only
 * read and write fields, and arrays and lists are handed out as the same objects, not copies.
 */
package com.ca.jalvabex.customer.app.storedetails.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so every field starts at its default until Gson or a setter fills
 * it: numbers 0, booleans false, objects null. A key absent from the JSON keeps that default, so a
 * missing price reads as 0.0 and a missing name as null.
 */
public class GoodsDetail {

    /**
     * id is an int here while restaurant_id and category_id are Strings, so comparing this item's
     * ids with ids kept in the other type needs a conversion on one side.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("restaurant_id")
    private String mRestaurantId;
    @SerializedName("category_id")
    private String mCategoryId;
    /**
     * price, purchase_price, gst and pst are doubles, so a decimal such as 0.1 is held as a binary
     * approximation; option prices in Attrs.Values are Strings instead.
     */
    @SerializedName("price")
    private double mPrice;
    @SerializedName("purchase_price")
    private double mPurchasePrice;
    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("stock")
    private int mStock;
    /**
     * on_sale is an int, while is_stock and is_appoint are Strings and off_sale_for_day is a
     * boolean, so each must be tested in its own type; an absent on_sale reads as 0.
     */
    @SerializedName("on_sale")
    private int mOnSale;
    /**
     * monthly_saled is kept as a String while daily_saled is an int; its accessors are
     * getonthlySaled and setonthlySaled.
     */
    @SerializedName("monthly_saled")
    private String mMonthlySaled;
    /**
     * business_days is an int array and tags a String array; both stay null when their keys are
     * missing, so a caller must check for null before reading length.
     */
    @SerializedName("business_days")
    private int[] mBusinessDays;
    @SerializedName("tags")
    private String[] mTags;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("limited")
    private int mLimited;
    @SerializedName("is_stock")
    private String mIsStock;
    @SerializedName("is_appoint")
    private String mIsAppoint;
    @SerializedName("detail_photos")
    private String[] mDetailPhotos;
    @SerializedName("refer_goods_id")
    private int mReferGoodsId;
    /**
     * pick_hours and attrs are lists of the nested types below, and they are null, not empty, when
     * the key is missing.
     */
    @SerializedName("pick_hours")
    private List<PickHours> mPickHours;
    @SerializedName("daily_saled")
    private int mDailySaled;
    /**
     * arrived_at and sale_hours stay raw Strings; no date or time parsing happens in this class.
     */
    @SerializedName("arrived_at")
    private String mArrivedAt;
    @SerializedName("daily_limit")
    private int mDailyLimit;
    @SerializedName("appoint_days")
    private int mAppointDays;
    /**
     * selected_attrs is a single String, separate from the structured attrs list, and nothing here
     * keeps the two in step.
     */
    @SerializedName("selected_attrs")
    private String mSelectedAttrs;
    @SerializedName("sale_hours")
    private String mSaleHours;
    @SerializedName("attrs")
    private List<Attrs> mAttrs;
    @SerializedName("gst")
    private double mGst;
    @SerializedName("pst")
    private double mPst;
    @SerializedName("weights")
    private int mWeights;
    @SerializedName("min")
    private int mMin;
    @SerializedName("unit")
    private String mUnit;
    @SerializedName("dash_price")
    private String mDashPrice;
    @SerializedName("origin_id")
    private String mOriginId;
    @SerializedName("numbers")
    private String mNumbers;
    @SerializedName("badges")
    private String[] mBadges;
    @SerializedName("has_attr")
    private int mHasAttr;
    @SerializedName("off_sale_for_day")
    private boolean mOffSaleForDay;
    @SerializedName("real_on_sale")
    private int mRealOnSale;
    /**
     * need_ID carries an uppercase part, and Gson matches keys by exact case, so the annotation
     * must keep this spelling for the value to be read.
     */
    @SerializedName("need_ID")
    private String mNeedID;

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

    public String getRestaurantId() {
        return mRestaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        mRestaurantId = restaurantId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public double getPurchasePrice() {
        return mPurchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        mPurchasePrice = purchasePrice;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    public int getStock() {
        return mStock;
    }

    public void setStock(int stock) {
        mStock = stock;
    }

    public int getOnSale() {
        return mOnSale;
    }

    public void setOnSale(int onSale) {
        mOnSale = onSale;
    }

    /**
     * Returns the monthly_saled text unchanged, null when the key was absent.
     */
    public String getonthlySaled() {
        return mMonthlySaled;
    }

    public void setonthlySaled(String onthlySaled) {
        mMonthlySaled = onthlySaled;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object.
     */
    public int[] getBusinessDays() {
        return mBusinessDays;
    }

    public void setBusinessDays(int[] businessDays) {
        mBusinessDays = businessDays;
    }

    public String[] getTags() {
        return mTags;
    }

    public void setTags(String[] tags) {
        mTags = tags;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getLimited() {
        return mLimited;
    }

    public void setLimited(int limited) {
        mLimited = limited;
    }

    public String getIsStock() {
        return mIsStock;
    }

    public void setIsStock(String isStock) {
        mIsStock = isStock;
    }

    public String getIsAppoint() {
        return mIsAppoint;
    }

    public void setIsAppoint(String isAppoint) {
        mIsAppoint = isAppoint;
    }

    public String getArrivedAt() {
        return mArrivedAt;
    }

    public void setArrivedAt(String arrivedAt) {
        mArrivedAt = arrivedAt;
    }

    public List<PickHours> getPickHours() {
        return mPickHours;
    }

    public void setPickHours(List<PickHours> pickHours) {
        mPickHours = pickHours;
    }

    public int getAppointDays() {
        return mAppointDays;
    }

    public void setAppointDays(int appointDays) {
        mAppointDays = appointDays;
    }

    public int getDailyLimit() {
        return mDailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        mDailyLimit = dailyLimit;
    }

    public String getSaleHours() {
        return mSaleHours;
    }

    public void setSaleHours(String saleHours) {
        mSaleHours = saleHours;
    }

    public double getGst() {
        return mGst;
    }

    public void setGst(double gst) {
        mGst = gst;
    }

    public double getPst() {
        return mPst;
    }

    public void setPst(double pst) {
        mPst = pst;
    }

    public int getWeights() {
        return mWeights;
    }

    public void setWeights(int weights) {
        mWeights = weights;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public String getDashPrice() {
        return mDashPrice;
    }

    public void setDashPrice(String dashPrice) {
        mDashPrice = dashPrice;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public void setOriginId(String originId) {
        mOriginId = originId;
    }

    public String[] getDetailPhotos() {
        return mDetailPhotos;
    }

    public void setDetailPhotos(String[] detailPhotos) {
        mDetailPhotos = detailPhotos;
    }

    public String getNeedID() {
        return mNeedID;
    }

    public void setNeedID(String needID) {
        mNeedID = needID;
    }

    public int getReferGoodsId() {
        return mReferGoodsId;
    }

    public void setReferGoodsId(int referGoodsId) {
        mReferGoodsId = referGoodsId;
    }

    public List<Attrs> getAttrs() {
        return mAttrs;
    }

    public void setAttrs(List<Attrs> attrs) {
        mAttrs = attrs;
    }

    public int getHasAttr() {
        return mHasAttr;
    }

    public void setHasAttr(int hasAttr) {
        mHasAttr = hasAttr;
    }

    public String getNumbers() {
        return mNumbers;
    }

    public void setNumbers(String numbers) {
        mNumbers = numbers;
    }

    public String getSelectedAttrs() {
        return mSelectedAttrs;
    }

    public void setSelectedAttrs(String selectedAttrs) {
        mSelectedAttrs = selectedAttrs;
    }

    public int getDailySaled() {
        return mDailySaled;
    }

    public void setDailySaled(int dailySaled) {
        mDailySaled = dailySaled;
    }

    public String[] getBadges() {
        return mBadges;
    }

    public void setBadges(String[] badges) {
        mBadges = badges;
    }
    
    /**
     * Returns the off_sale_for_day value, false when the key was absent.
     */
    public boolean ismOffSaleForDay() {
        return mOffSaleForDay;
    }

    public void setOffSaleForDay(boolean offSaleForDay) {
        mOffSaleForDay = offSaleForDay;
    }

    public int getRealOnSale() {
        return mRealOnSale;
    }

    public void setRealOnSale(int realOnSale) {
        mRealOnSale = realOnSale;
    }

    /**
     * Its JSON keys are camelCase, unlike the snake_case keys of the outer type; the four times
     * stay Strings and nothing checks their format or order.
     */
    public static class PickHours {

        @SerializedName("fromTime")
        private String mFromTime;
        @SerializedName("toTime")
        private String mToTime;
        @SerializedName("secondDayFromTime")
        private String mSecondDayFromTime;
        @SerializedName("secondDayToTime")
        private String mSecondDayToTime;
        /**
         * Read through ismFragment and written through setFragment; false when the key is absent.
         */
        @SerializedName("fragment")
        private boolean mFragment;

        public String getFromTime() {
            return mFromTime;
        }

        public void setFromTime(String fromTime) {
            mFromTime = fromTime;
        }

        public String getToTime() {
            return mToTime;
        }

        public void setToTime(String toTime) {
            mToTime = toTime;
        }

        public String getSecondDayFromTime() {
            return mSecondDayFromTime;
        }

        public void setSecondDayFromTime(String secondDayFromTime) {
            mSecondDayFromTime = secondDayFromTime;
        }

        public String getSecondDayToTime() {
            return mSecondDayToTime;
        }

        public void setSecondDayToTime(String secondDayToTime) {
            mSecondDayToTime = secondDayToTime;
        }

        public boolean ismFragment() {
            return mFragment;
        }

        public void setFragment(boolean fragment) {
            mFragment = fragment;
        }
    }


    /**
     * min and max default to 0 when absent, and nothing here checks that min is at most max or
     * compares either with the size of values.
     */
    public static class Attrs {


        @SerializedName("id")
        private int mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("symbol")
        private String mSymbol;
        @SerializedName("min")
        private int mMin;
        @SerializedName("max")
        private int mMax;
        @SerializedName("values")
        private List<Values> mValues;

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

        public String getSymbol() {
            return mSymbol;
        }

        public void setSymbol(String symbol) {
            mSymbol = symbol;
        }

        public int getMin() {
            return mMin;
        }

        public void setMin(int min) {
            mMin = min;
        }

        public int getMax() {
            return mMax;
        }

        public void setMax(int max) {
            mMax = max;
        }

        public List<Values> getValues() {
            return mValues;
        }

        public void setValues(List<Values> values) {
            mValues = values;
        }

        /**
         * price and purchase_price are Strings here, unlike the double prices on GoodsDetail, so a
         * caller must parse them before doing arithmetic and handle null or non-numeric text.
         */
        public static class Values {


            @SerializedName("name")
            private String mName;
            @SerializedName("price")
            private String mPrice;
            @SerializedName("id")
            private int mId;
            @SerializedName("purchase_price")
            private String mPurchasePrice;

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public String getPrice() {
                return mPrice;
            }

            public void setPrice(String price) {
                mPrice = price;
            }

            public int getId() {
                return mId;
            }

            public void setId(int id) {
                mId = id;
            }

            public String getPurchasePrice() {
                return mPurchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
                mPurchasePrice = purchasePrice;
            }
        }
    }
}
