/*
 * Bundles the coupon part and the activity-description part of a restaurant's discount info into
 * one Parcelable. Its accessors let callers read either part without first checking that it was
 * supplied. The two parts are typed as RestaurantDiscountInfoEntity.CouponInfo and
 * RestaurantDiscountInfoEntity.DiscountDescInfo, and the accessors delegate to them. When a part
 * is missing they fall back to null, an empty list, "", false or 0, depending on the accessor. The
 * nested CouponInfo, CouponItem, DiscountDescInfo and DescInfo classes hold their fields with
 * getters, and each writes those fields to a Parcel in one fixed order and reads them back in the
 * same order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点餐基本信息的 coupon
 */

public class RestaurantDiscountBean implements Parcelable {
    /**
     * May be null; every accessor that reads it checks for null first.
     */
    private RestaurantDiscountInfoEntity.CouponInfo couponInfo;
    /**
     * May be null; getDescInfoList and getDiscountCount check for that before delegating.
     */
    private RestaurantDiscountInfoEntity.DiscountDescInfo discountDescInfo;

    /**
     * Stores both references as given, and either may be null.
     */
    public RestaurantDiscountBean(RestaurantDiscountInfoEntity.CouponInfo couponInfo, RestaurantDiscountInfoEntity.DiscountDescInfo discountDescInfo) {
        this.couponInfo = couponInfo;
        this.discountDescInfo = discountDescInfo;
    }

    protected RestaurantDiscountBean(Parcel in) {
        // readParcelable needs a class loader to resolve the concrete type recorded by
        // writeParcelable; a part written as null comes back as null.
        couponInfo = in.readParcelable(RestaurantDiscountInfoEntity.CouponInfo.class.getClassLoader());
        discountDescInfo = in.readParcelable(RestaurantDiscountInfoEntity.DiscountDescInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, with the coupon part first and then the
        // description part.
        dest.writeParcelable(couponInfo, flags);
        dest.writeParcelable(discountDescInfo, flags);
    }

    /**
     * 获取优惠的数量
     *
     * @return
     */
    public String getDiscountCountString(Context context) {
        // The count comes from the description part, not from the coupon list, so coupons alone
        // still give an empty string.
        int count = getDiscountCount();
        // A zero or negative count, including one caused by a missing description part, gives "";
        // otherwise the count fills the placeholder of restaurant_specialOffersNumber, so a count
        // of 3 is inserted into that text.
        return count <= 0 ? "" : String.format(context.getResources().getString(R.string.restaurant_specialOffersNumber), count);
    }


    /**
     * 在点定详情基本信息中需要展示的优惠券列表
     *
     * @return
     */
    public List<RestaurantDiscountInfoEntity.CouponInfo.CouponItem> getCouponList() {
        // Returns null, not an empty list, when the coupon part is missing, so callers must check
        // before iterating.
        return couponInfo == null ? null : couponInfo.getCouponList();
    }

    /**
     * 获取优惠标签
     *
     * @return
     */
    public List<Integer> getCouponIds() {
        // Unlike getCouponList, a missing coupon part yields a fresh empty list; otherwise it
        // returns the coupon part's restaurant tags.
        return couponInfo == null ? new ArrayList<>() : couponInfo.getRestaurantTags();
    }

    /**
     * 满减提示(满减)
     *
     * @return
     */
    public String getDiscountMessage() {
        // A missing coupon part gives "", so this path never returns null.
        return couponInfo == null ? "" : couponInfo.getDiscountMessage();
    }

    /**
     * 新人优惠券
     *
     * @return
     */
    public boolean isNewUser() {
        // False when the coupon part is missing, whatever the flag would have been.
        return couponInfo != null && couponInfo.isNewUser();
    }

    /**
     * 活动(特价商品等)
     *
     * @return
     */
    public List<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo> getDescInfoList() {
        // Returns null when the description part is missing, the same way getCouponList does.
        return discountDescInfo == null ? null : discountDescInfo.getDescInfoList();
    }

    /**
     * 活动的数量（优惠、特价）
     *
     * @return
     */
    public int getDiscountCount() {
        // Returns 0 when the description part is missing, which getDiscountCountString turns into
        // an empty string.
        return discountDescInfo == null ? 0 : discountDescInfo.getCount();
    }


    /**
     * Holds the coupon list for the detail dialog, the headline discount message and the string
     * coupon ids. Its only constructor reads a Parcel, so instances come from unparcelling.
     */
    public static class CouponInfo implements Parcelable {
        /**
         * 用于点餐见详情基本信息中的弹窗的 couponList
         */
        private List<RestaurantDiscountInfoEntity.CouponInfo.CouponItem> couponList;
        /**
         * 优惠总标题，如满80-10
         */
        private String discountMessage;
        /**
         * 优惠标签（满减、新人）
         */
        private List<String> couponIds;

        public void setCouponIds(List<String> couponIds) {
            this.couponIds = couponIds;
        }

        protected CouponInfo(Parcel in) {
            // Reads in the order writeToParcel writes: the typed coupon list, the message, then
            // the string id list.
            couponList = in.createTypedArrayList(RestaurantDiscountInfoEntity.CouponInfo.CouponItem.CREATOR);
            discountMessage = in.readString();
            couponIds = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList and writeStringList accept a null list, which reads back as null on
            // the other side.
            dest.writeTypedList(couponList);
            dest.writeString(discountMessage);
            dest.writeStringList(couponIds);
        }

        /**
         * 在点定详情基本信息中需要展示的优惠券列表
         *
         * @return
         */
        public List<RestaurantDiscountInfoEntity.CouponInfo.CouponItem> getCouponList() {
            return couponList;
        }

        /**
         * 满减提示(满减)
         *
         * @return
         */
        public String getDiscountMessage() {
            return discountMessage;
        }

        /**
         * 满减、新人券
         *
         * @return
         */
        public List<String> getCouponIds() {
            return couponIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RestaurantDiscountInfoEntity.CouponInfo> CREATOR = new Creator<RestaurantDiscountInfoEntity.CouponInfo>() {
            @Override
            public RestaurantDiscountInfoEntity.CouponInfo createFromParcel(Parcel in) {
                return new RestaurantDiscountInfoEntity.CouponInfo(in);
            }

            @Override
            public RestaurantDiscountInfoEntity.CouponInfo[] newArray(int size) {
                return new RestaurantDiscountInfoEntity.CouponInfo[size];
            }
        };


        /**
         * 在opt中展示的优惠券Item
         */
        public static class CouponItem implements Parcelable {

            private String couponId;
            private String couponName;
            /**
             * Only set from a Parcel, because the public constructor leaves it null.
             */
            private Integer userReceived;
            private String cardType;

            /**
             * Builds an item without userReceived, so writeToParcel sends the 0 presence byte for
             * it.
             */
            public CouponItem(String couponId, String couponName, String cardType) {
                this.couponId = couponId;
                this.couponName = couponName;
                this.cardType = cardType;
            }

            public String getCardType() {
                return cardType;
            }

            public String getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            protected CouponItem(Parcel in) {
                couponId = in.readString();
                couponName = in.readString();
                // A presence byte of 0 means userReceived was null; a 1 means an int follows.
                if (in.readByte() == 0) {
                    userReceived = null;
                } else {
                    userReceived = in.readInt();
                }
                cardType = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order couponId, couponName, userReceived, cardType must mirror the Parcel
                // constructor.
                dest.writeString(couponId);
                dest.writeString(couponName);
                if (userReceived == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(userReceived);
                }
                dest.writeString(cardType);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RestaurantDiscountInfoEntity.CouponInfo.CouponItem> CREATOR = new Creator<RestaurantDiscountInfoEntity.CouponInfo.CouponItem>() {
                @Override
                public RestaurantDiscountInfoEntity.CouponInfo.CouponItem createFromParcel(Parcel in) {
                    return new RestaurantDiscountInfoEntity.CouponInfo.CouponItem(in);
                }

                @Override
                public RestaurantDiscountInfoEntity.CouponInfo.CouponItem[] newArray(int size) {
                    return new RestaurantDiscountInfoEntity.CouponInfo.CouponItem[size];
                }
            };
        }
    }


    /**
     * 优惠活动信息
     */
    public static class DiscountDescInfo implements Parcelable {
        private List<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo> descInfoList;
        /**
         * Nullable; getCount reports a null count as 0.
         */
        private Integer count;


        public List<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo> getDescInfoList() {
            return descInfoList;
        }


        /**
         * 优惠活动的count
         *
         * @return
         */
        public int getCount() {
            // Unboxes with 0 as the default, so callers can compare the result without a null
            // check.
            return count == null ? 0 : count;
        }


        protected DiscountDescInfo(Parcel in) {
            // Reads the typed list, then the presence byte and the optional count, mirroring
            // writeToParcel.
            descInfoList = in.createTypedArrayList(RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo.CREATOR);
            if (in.readByte() == 0) {
                count = null;
            } else {
                count = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(descInfoList);
            if (count == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(count);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RestaurantDiscountInfoEntity.DiscountDescInfo> CREATOR = new Creator<RestaurantDiscountInfoEntity.DiscountDescInfo>() {
            @Override
            public RestaurantDiscountInfoEntity.DiscountDescInfo createFromParcel(Parcel in) {
                return new RestaurantDiscountInfoEntity.DiscountDescInfo(in);
            }

            @Override
            public RestaurantDiscountInfoEntity.DiscountDescInfo[] newArray(int size) {
                return new RestaurantDiscountInfoEntity.DiscountDescInfo[size];
            }
        };


        /**
         * 优惠活动的文案描述
         */
        public static class DescInfo implements Parcelable {
            private String icon;
            private String desc;

            public String getIcon() {
                return icon;
            }

            /**
             * The description text is exposed under the name getName.
             */
            public String getName() {
                return desc;
            }

            protected DescInfo(Parcel in) {
                // Reads icon and then desc, in the order writeToParcel writes them.
                icon = in.readString();
                desc = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(icon);
                dest.writeString(desc);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo> CREATOR = new Creator<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo>() {
                @Override
                public RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo createFromParcel(Parcel in) {
                    return new RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo(in);
                }

                @Override
                public RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo[] newArray(int size) {
                    return new RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo[size];
                }
            };
        }
    }

    /**
     * Rebuilds the wrapper through the Parcel constructor, which in turn restores both nested
     * parts.
     */
    public static final Creator<RestaurantDiscountBean> CREATOR = new Creator<RestaurantDiscountBean>() {
        @Override
        public RestaurantDiscountBean createFromParcel(Parcel in) {
            return new RestaurantDiscountBean(in);
        }

        @Override
        public RestaurantDiscountBean[] newArray(int size) {
            return new RestaurantDiscountBean[size];
        }
    };
}
