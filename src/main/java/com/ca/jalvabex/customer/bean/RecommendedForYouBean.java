/*
 * Holds the JSON reply of a recommendation request, filled by Gson through the @SerializedName
 * keys, and lets the whole tree be passed between Android components as a Parcelable. The outer
 * bean carries a code, a message and a list of Data groups; each Data carries a type, a type name
 * and a list of Goods; each Goods may carry a list of PickHours. Parceling walks the same tree
 * downward: each writeToParcel writes its own fields and hands its child list to writeTypedList,
 * and each Parcel constructor reads the fields back in the same order and rebuilds the child list
 * through that child's CREATOR. Getters and setters store and return the references as they are,
 * with no copying or checks.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Title: 您可能喜欢的
 */

public class RecommendedForYouBean implements Parcelable{


    /**
     * JSON key names live only in these annotations, so Java field names can change freely, but
     * changing a key string changes what Gson reads; a key absent from the reply leaves the field
     * null.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Stays null, not empty, when the reply has no data array, and a null list also survives
     * parceling as null, so code iterating getData() has to handle null.
     */
    @SerializedName("data")
    private List<Data> mData;

    /**
     * Code and message are returned exactly as received; nothing in this class interprets the
     * code.
     */
    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public List<Data> getData() {
        return mData;
    }

    public void setData(List<Data> data) {
        mData = data;
    }

    /**
     * Static accessor for the same CREATOR instance declared below; it adds no behavior.
     */
    public  static Creator<RecommendedForYouBean> getCREATOR() {
        return CREATOR;
    }

    //Parcelable代码开始
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits, since every field here is a
        // string, number, boolean or list of beans.
        return 0;
    }

    /**
     * Android locates this field by the name CREATOR through reflection when it unparcels the
     * bean, so it has to stay public static final under that exact name.
     */
    public static final Creator<RecommendedForYouBean> CREATOR = new Creator<RecommendedForYouBean>() {
        @Override
        public RecommendedForYouBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which is the one place the read order
            // is defined.
            return new RecommendedForYouBean(in);
        }

        @Override
        public RecommendedForYouBean[] newArray(int size) {
            // Used when an array of beans is unparceled; the slots start null and are filled one
            // by one by createFromParcel.
            return new RecommendedForYouBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: code, msg, then the Data
     * list. Parcel values carry no names, so reordering one side without the other shifts every
     * later read onto the wrong field.
     */
    protected RecommendedForYouBean(Parcel in) {
        mCode = in.readString();
        mMsg = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so a null mData
        // comes back as null rather than as an empty list.
        mData = in.createTypedArrayList(Data.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here; writeString records the null and readString returns null
        // on the other side.
        dest.writeString(mCode);
        dest.writeString(mMsg);
        // writeTypedList writes the element count and then calls each Data's own writeToParcel,
        // which in turn writes its Goods, so the whole nested tree goes out in this one call.
        dest.writeTypedList(mData);
    }
    //Parcelable代码结束

    public static class Data implements Parcelable{

        /**
         * Data is one group inside the reply: a type, a type name and the Goods under it. It
         * parcels the same way as the outer bean, one level down.
         */
        @SerializedName("type")
        private String mType;
        @SerializedName("typeName")
        private String mTypeName;
        @SerializedName("goods")
        private List<Goods> mGoods;

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }

        public String getTypeName() {
            return mTypeName;
        }

        public void setTypeName(String typeName) {
            mTypeName = typeName;
        }

        public List<Goods> getGoods() {
            return mGoods;
        }

        public void setGoods(List<Goods> goods) {
            mGoods = goods;
        }

        public  static Creator<Data> getCREATOR() {
            return CREATOR;
        }

        //Parcelable代码开始
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer bean's Parcel constructor passes this creator to createTypedArrayList, so each
         * element of mData is rebuilt through it.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Order here must mirror Data.writeToParcel: type, typeName, then the Goods list.
         */
        protected Data(Parcel in) {
            mType = in.readString();
            mTypeName = in.readString();
            // Each Goods reads its own long field sequence before the next Goods begins, so a
            // read/write mismatch inside Goods corrupts every following item, not only one field.
            mGoods = in.createTypedArrayList(Goods.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mType);
            dest.writeString(mTypeName);
            dest.writeTypedList(mGoods);
        }
        //Parcelable代码结束

        public static class Goods implements Parcelable{

            /**
             * Goods holds one item's many server fields. Keys mapped to int or double default to 0
             * when absent from the JSON, while strings and lists default to null.
             */
            @SerializedName("restaurant_id")
            private int mRestaurantId;
            @SerializedName("name")
            private String mName;
            @SerializedName("id")
            private int mId;
            @SerializedName("category_id")
            private int mCategoryId;
            /**
             * Prices are kept as strings, so no parsing or rounding happens in this class; any
             * arithmetic needs to parse them first.
             */
            @SerializedName("price")
            private String mPrice;
            @SerializedName("purchase_price")
            private String mPurchasePrice;
            @SerializedName("photo")
            private String mPhoto;
            @SerializedName("stock")
            private int mStock;
            @SerializedName("onSale")
            private int mOnSale;
            /**
             * Not written by writeToParcel, so a Goods rebuilt from a Parcel has this list null
             * whatever Gson had filled in.
             */
            @SerializedName("business_days")
            private List<Integer> mBusinessDays;
            /**
             * Declared as Object, so Gson stores whatever JSON type arrives: a String, a Double
             * for any number, a Boolean, a List, a map for an object, or null. It is also left out
             * of the parcel and is null after a round trip.
             */
            @SerializedName("desc")
            private Object mDesc;
            @SerializedName("limited")
            private int mLimited;
            @SerializedName("is_stock")
            private int mIsStock;
            @SerializedName("is_appoint")
            private int mIsAppoint;
            @SerializedName("arrived_at")
            private String mArrivedAt;
            @SerializedName("pick_hours")
            private List<PickHours> mPickHours;
            @SerializedName("appoint_days")
            private int mAppointDays;
            @SerializedName("daily_limit")
            private int mDailyLimit;
            /**
             * Gson reads these as doubles, so fractional values keep their decimals; a missing key
             * gives 0.0.
             */
            @SerializedName("gst")
            private double mGst;
            @SerializedName("pst")
            private double mPst;
            /**
             * The JSON key is weights while the field and accessors use weight; only the
             * annotation decides which key is read.
             */
            @SerializedName("weights")
            private int mWeight;
            @SerializedName("min")
            private int mMin;
            @SerializedName("unit")
            private String mUnit;
            @SerializedName("dash_price")
            private String mDashPrice;
            /**
             * Object-typed like mDesc and also not parceled, so it is null in any Goods rebuilt
             * from a Parcel.
             */
            @SerializedName("origin_id")
            private Object mOriginId;
            @SerializedName("detail_photos")
            private List<String> mDetailPhotos;
            /**
             * The key need_ID keeps its capital letters; Gson matches keys case-sensitively, so
             * the annotation must match the JSON exactly.
             */
            @SerializedName("need_ID")
            private int mNeedId;
            @SerializedName("refer_goods_id")
            private String mReferGoodsId;
            @SerializedName("monthly_saled")
            private int mMonthlySaled;
            @SerializedName("has_attr")
            private int mHasAttr;
            @SerializedName("numbers")
            private String mNumbers;
            @SerializedName("selected_attrs")
            private String mSelectedAttrs;
            @SerializedName("daily_saled")
            private int mDailySaled;
            @SerializedName("badges")
            private List<String> mBadges;
            /**
             * Parceled as a single byte; see the Parcel constructor and writeToParcel.
             */
            @SerializedName("off_sale_for_day")
            private boolean mOffSaleForDay;
            @SerializedName("real_on_sale")
            private int mRealOnSale;
            @SerializedName("style")
            private int mStyle;
            @SerializedName("sourceType")
            private String mSourceType;
            @SerializedName("old_price")
            private String mOldPrice;

            public int getRestaurantId() {
                return mRestaurantId;
            }

            public void setRestaurantId(int restaurantId) {
                mRestaurantId = restaurantId;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public int getId() {
                return mId;
            }

            public void setId(int id) {
                mId = id;
            }

            public int getCategoryId() {
                return mCategoryId;
            }

            public void setCategoryId(int categoryId) {
                mCategoryId = categoryId;
            }

            public String getPrice() {
                return mPrice;
            }

            public void setPrice(String price) {
                mPrice = price;
            }

            public String getPurchasePrice() {
                return mPurchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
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
             * Returns the stored list itself, so changes made by the caller show up in this Goods
             * and in anything that parcels it later.
             */
            public List<Integer> getBusinessDays() {
                return mBusinessDays;
            }

            public void setBusinessDays(List<Integer> businessDays) {
                mBusinessDays = businessDays;
            }

            /**
             * Callers have to check the runtime type before casting, because Gson picks it from
             * the JSON value.
             */
            public Object getDesc() {
                return mDesc;
            }

            public void setDesc(Object desc) {
                mDesc = desc;
            }

            public int getLimited() {
                return mLimited;
            }

            public void setLimited(int limited) {
                mLimited = limited;
            }

            public int getIsStock() {
                return mIsStock;
            }

            public void setIsStock(int isStock) {
                mIsStock = isStock;
            }

            public int getIsAppoint() {
                return mIsAppoint;
            }

            public void setIsAppoint(int isAppoint) {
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

            public double getGst() {
                return mGst;
            }

            /**
             * Takes an int, which Java widens to double, so values set through here are whole
             * numbers; fractional values reach mGst only through Gson or the Parcel constructor.
             */
            public void setGst(int gst) {
                mGst = gst;
            }

            public double getPst() {
                return mPst;
            }

            /**
             * Same as setGst: an int widened to double, so a fractional value cannot be passed in
             * through this setter.
             */
            public void setPst(int pst) {
                mPst = pst;
            }

            public int getWeight() {
                return mWeight;
            }

            public void setWeight(int weight) {
                mWeight = weight;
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

            public Object getOriginId() {
                return mOriginId;
            }

            public void setOriginId(Object originId) {
                mOriginId = originId;
            }

            public List<String> getDetailPhotos() {
                return mDetailPhotos;
            }

            public void setDetailPhotos(List<String> detailPhotos) {
                mDetailPhotos = detailPhotos;
            }

            public int getNeedId() {
                return mNeedId;
            }

            public void setNeedId(int needId) {
                mNeedId = needId;
            }

            public String getReferGoodsId() {
                return mReferGoodsId;
            }

            public void setReferGoodsId(String referGoodsId) {
                mReferGoodsId = referGoodsId;
            }

            public int getMonthlySaled() {
                return mMonthlySaled;
            }

            public void setMonthlySaled(int monthlySaled) {
                mMonthlySaled = monthlySaled;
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

            public List<String> getBadges() {
                return mBadges;
            }

            public void setBadges(List<String> badges) {
                mBadges = badges;
            }

            public boolean isOffSaleForDay() {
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

            public int getStyle() {
                return mStyle;
            }

            public void setStyle(int style) {
                mStyle = style;
            }

            public String getSourceType() {
                return mSourceType;
            }

            public void setSourceType(String sourceType) {
                mSourceType = sourceType;
            }

            public String getOldPrice() {
                return mOldPrice;
            }

            public void setOldPrice(String oldPrice) {
                mOldPrice = oldPrice;
            }

            public  static Creator<Data.Goods> getCREATOR() {
                return CREATOR;
            }

            //Parcelable代码开始
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Data's Parcel constructor passes this creator to createTypedArrayList to rebuild
             * each Goods.
             */
            public static final Creator<Data.Goods> CREATOR = new Creator<Data.Goods>() {
                @Override
                public Data.Goods createFromParcel(Parcel in) {
                    return new Data.Goods(in);
                }

                @Override
                public Data.Goods[] newArray(int size) {
                    return new Data.Goods[size];
                }
            };

            /**
             * Reads in the fixed order writeToParcel uses, which differs from the declaration
             * order: business_days, desc and origin_id are skipped entirely, so those fields stay
             * null here.
             */
            protected Goods(Parcel in) {
                mRestaurantId = in.readInt();
                mName = in.readString();
                mId = in.readInt();
                mCategoryId = in.readInt();
                mPrice = in.readString();
                mPurchasePrice = in.readString();
                mPhoto = in.readString();
                mStock = in.readInt();
                mOnSale = in.readInt();
                mLimited = in.readInt();
                mIsStock = in.readInt();
                mIsAppoint = in.readInt();
                mArrivedAt = in.readString();
                // The PickHours list sits in the middle of the sequence, right after arrivedAt,
                // because that is where writeToParcel puts it; its stored count tells the reader
                // how many PickHours to consume before going on to appointDays.
                mPickHours = in.createTypedArrayList(PickHours.CREATOR);
                mAppointDays = in.readInt();
                mDailyLimit = in.readInt();
                // readDouble pairs with writeDouble; reading a double slot as an int would consume
                // the wrong number of bytes and misalign every later field.
                mGst = in.readDouble();
                mPst = in.readDouble();
                mWeight = in.readInt();
                mMin = in.readInt();
                mUnit = in.readString();
                mDashPrice = in.readString();
                // createStringArrayList pairs with writeStringList and yields null when a null
                // list was written.
                mDetailPhotos = in.createStringArrayList();
                mNeedId = in.readInt();
                mReferGoodsId = in.readString();
                mMonthlySaled = in.readInt();
                mHasAttr = in.readInt();
                mNumbers = in.readString();
                mSelectedAttrs = in.readString();
                mDailySaled = in.readInt();
                mBadges = in.createStringArrayList();
                // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
                mOffSaleForDay = in.readByte() != 0;
                mRealOnSale = in.readInt();
                mStyle = in.readInt();
                mSourceType = in.readString();
                mOldPrice = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This sequence is the contract with the Parcel constructor. A new field has to go
                // in at the same position on both sides; for example, a String added after
                // mOldPrice needs writeString last here and readString last there.
                dest.writeInt(mRestaurantId);
                dest.writeString(mName);
                dest.writeInt(mId);
                dest.writeInt(mCategoryId);
                dest.writeString(mPrice);
                dest.writeString(mPurchasePrice);
                dest.writeString(mPhoto);
                dest.writeInt(mStock);
                dest.writeInt(mOnSale);
                dest.writeInt(mLimited);
                dest.writeInt(mIsStock);
                dest.writeInt(mIsAppoint);
                dest.writeString(mArrivedAt);
                dest.writeTypedList(mPickHours);
                dest.writeInt(mAppointDays);
                dest.writeInt(mDailyLimit);
                dest.writeDouble(mGst);
                dest.writeDouble(mPst);
                dest.writeInt(mWeight);
                dest.writeInt(mMin);
                dest.writeString(mUnit);
                dest.writeString(mDashPrice);
                dest.writeStringList(mDetailPhotos);
                dest.writeInt(mNeedId);
                dest.writeString(mReferGoodsId);
                dest.writeInt(mMonthlySaled);
                dest.writeInt(mHasAttr);
                dest.writeString(mNumbers);
                dest.writeString(mSelectedAttrs);
                dest.writeInt(mDailySaled);
                dest.writeStringList(mBadges);
                // The flag is stored as a byte, 1 for true and 0 for false, and the constructor
                // turns it back with != 0.
                dest.writeByte((byte) (mOffSaleForDay ? 1 : 0));
                dest.writeInt(mRealOnSale);
                dest.writeInt(mStyle);
                dest.writeString(mSourceType);
                dest.writeString(mOldPrice);
            }
            //Parcelable代码结束

            public static class PickHours implements Parcelable{

                /**
                 * PickHours is one time window of a Goods, with a second-day pair of times and a
                 * flag. The times stay raw strings from the JSON, and nothing here parses or
                 * checks their format.
                 */
                @SerializedName("toTime")
                private String mToTime;
                @SerializedName("fromTime")
                private String mFromTime;
                @SerializedName("secondDayFromTime")
                private String mSecondDayFromTime;
                @SerializedName("secondDayToTime")
                private String mSecondDayToTime;
                @SerializedName("fragment")
                private boolean mFragment;

                public String getToTime() {
                    return mToTime;
                }

                public void setToTime(String toTime) {
                    mToTime = toTime;
                }

                public String getFromTime() {
                    return mFromTime;
                }

                public void setFromTime(String fromTime) {
                    mFromTime = fromTime;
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

                public boolean isFragment() {
                    return mFragment;
                }

                public void setFragment(boolean fragment) {
                    mFragment = fragment;
                }

                public  static Creator<Data.Goods.PickHours> getCREATOR() {
                    return CREATOR;
                }

                //Parcelable代码开始
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Goods passes this creator to createTypedArrayList to rebuild its pick-hours
                 * list.
                 */
                public static final Creator<Data.Goods.PickHours> CREATOR = new Creator<Data.Goods.PickHours>() {
                    @Override
                    public Data.Goods.PickHours createFromParcel(Parcel in) {
                        return new Data.Goods.PickHours(in);
                    }

                    @Override
                    public Data.Goods.PickHours[] newArray(int size) {
                        return new Data.Goods.PickHours[size];
                    }
                };

                /**
                 * Reads the four strings, then the flag byte, in the order writeToParcel writes
                 * them.
                 */
                protected PickHours(Parcel in) {
                    mToTime = in.readString();
                    mFromTime = in.readString();
                    mSecondDayFromTime = in.readString();
                    mSecondDayToTime = in.readString();
                    mFragment = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(mToTime);
                    dest.writeString(mFromTime);
                    dest.writeString(mSecondDayFromTime);
                    dest.writeString(mSecondDayToTime);
                    // Same byte encoding as in Goods: 1 for true, 0 for false.
                    dest.writeByte((byte) (mFragment ? 1 : 0));
                }
                //Parcelable代码结束
            }
        }
    }
}
