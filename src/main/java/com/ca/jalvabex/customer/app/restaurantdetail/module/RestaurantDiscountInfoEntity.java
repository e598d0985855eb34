/*
 * Models a restaurant's discount data as a tree of Android Parcelable objects. A top-level holder
 * wraps optional coupon info and discount-description info, and these in turn hold typed lists of
 * coupon items and description entries. Each class writes its fields to a Parcel, and its Parcel
 * constructor reads them back in the same order, so adding or reordering a field means changing
 * both sides together. Nullable Integer fields travel as a presence byte followed by the int. The
 * accessors turn missing data into null, empty lists, zero or false instead of throwing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠信息（红包、折扣等）
 */
public class RestaurantDiscountInfoEntity implements Parcelable{
    private CouponInfo couponInfo;
    private DiscountDescInfo discountDescInfo;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public DiscountDescInfo getDiscountDescInfo() {
        return discountDescInfo;
    }

    /**
     * Returns null, not an empty list, when coupon info is absent, so callers must null-check;
     * getRestaurantTags below always yields a list instead.
     */
    public List<CouponInfo.CouponItem> getCouponList(){
        return couponInfo == null ? null : couponInfo.getCouponList();
    }

    public ArrayList<Integer> getRestaurantTags(){
        // When coupon info exists, the result is the fresh copy made by
        // CouponInfo.getRestaurantTags, so changes to it never reach the stored tags.
        return couponInfo == null ? new ArrayList<Integer>() : couponInfo.getRestaurantTags();
    }

    protected RestaurantDiscountInfoEntity(Parcel in) {
        // Reads must mirror writeToParcel: coupon info first, then the discount description.
        // writeParcelable records a null marker for an absent object, so either field may come
        // back null.
        couponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        discountDescInfo = in.readParcelable(DiscountDescInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(couponInfo, flags);
        dest.writeParcelable(discountDescInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when readParcelable rebuilds the
     * entity.
     */
    public static final Creator<RestaurantDiscountInfoEntity> CREATOR = new Creator<RestaurantDiscountInfoEntity>() {
        @Override
        public RestaurantDiscountInfoEntity createFromParcel(Parcel in) {
            return new RestaurantDiscountInfoEntity(in);
        }

        @Override
        public RestaurantDiscountInfoEntity[] newArray(int size) {
            return new RestaurantDiscountInfoEntity[size];
        }
    };

    /**
     * 优惠券信息
     */
    public static class CouponInfo implements Parcelable{
        private List<CouponItem> couponList;//优惠券列表
        private String discountMessage;
        /**
         * Nullable flag; only the value 1 counts as new-user in isNewUser.
         */
        private Integer isNewUser;
        private List<Integer> restaurantTags;

        /**
         * Reads the list, then the message, then the tags, then the isNewUser presence byte,
         * matching writeToParcel exactly; swapping any two steps shifts every later read onto the
         * wrong bytes.
         */
        protected CouponInfo(Parcel in) {
            couponList = in.createTypedArrayList(CouponItem.CREATOR);
            discountMessage = in.readString();
            // readArrayList returns a raw list built with the given class loader, so the element
            // type is not checked here.
            restaurantTags = in.readArrayList(Integer.class.getClassLoader());
            // Byte 0 means the writer had null; any other byte means an int follows. For example,
            // a stored 1 is written as byte 1 then int 1 and reads back as Integer 1.
            if (in.readByte() == 0) {
                isNewUser = null;
            } else {
                isNewUser = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(couponList);
            dest.writeString(discountMessage);
            dest.writeList(restaurantTags);
            // A null Integer passed to writeInt would be unboxed and throw NullPointerException,
            // so a presence byte comes first and the int is written only when present.
            if (isNewUser == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isNewUser);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
            @Override
            public CouponInfo createFromParcel(Parcel in) {
                return new CouponInfo(in);
            }

            @Override
            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };

        public List<CouponItem> getCouponList() {
            return couponList;
        }

        public String getDiscountMessage() {
            return discountMessage;
        }

        public ArrayList<Integer> getRestaurantTags() {
            // Null becomes a new empty list, and a present list is copied, so callers may modify
            // the result freely.
            return restaurantTags == null ? new ArrayList<Integer>() : new ArrayList<>(restaurantTags);
        }

        /**
         * 该商家优惠券是否对新用户可见
         */
        public boolean isNewUser() {
            // Null, or any value other than 1 (for example 0 or 2), gives false. The null check
            // must come first because comparing a null Integer with 1 unboxes it and throws
            // NullPointerException.
            return isNewUser != null && isNewUser == 1;
        }

        public static class CouponItem implements Parcelable {
            private String couponId;//优惠券ID
            private String couponName;//优惠券名
            private Integer userReceived;//当前用户是否已领取
            private String cardType;
            private boolean showMember;//是否显示会员优惠券
            private boolean purchaseMembership;//是不是需要购买会员的优惠信息

            /**
             * userReceived is not set here and stays null, so such an item parcels it as a lone 0
             * byte.
             */
            public CouponItem(String couponId, String couponName, String cardType, boolean showMember, boolean purchaseMembership) {
                this.couponId = couponId;
                this.couponName = couponName;
                this.cardType = cardType;
                this.showMember = showMember;
                this.purchaseMembership = purchaseMembership;
            }

            public String getCardType() {
                return cardType;
            }

            public String getCouponId() {
                return this.couponId;
            }

            public String getCouponName() {
                return this.couponName;
            }

            public boolean isMemberCoupon() {
                return showMember;
            }

            public boolean isPurchaseMemberCenter() {
                return purchaseMembership;
            }

            /**
             * Reads the id and name, then the userReceived presence byte and optional int, then
             * the card type, then the two booleans as single bytes; this must stay aligned with
             * writeToParcel.
             */
            protected CouponItem(Parcel in) {
                couponId = in.readString();
                couponName = in.readString();
                if (in.readByte() == 0) {
                    userReceived = null;
                } else {
                    userReceived = in.readInt();
                }
                cardType = in.readString();
                // Any nonzero byte reads as true; writeToParcel only emits 0 or 1.
                showMember = in.readByte() != 0;
                purchaseMembership = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(couponId);
                dest.writeString(couponName);
                if (userReceived == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(userReceived);
                }
                dest.writeString(cardType);
                dest.writeByte((byte) (showMember ? 1 : 0));
                dest.writeByte((byte) (purchaseMembership ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createTypedArrayList in CouponInfo uses this creator to rebuild each element of
             * couponList.
             */
            public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
                @Override
                public CouponItem createFromParcel(Parcel in) {
                    return new CouponItem(in);
                }

                @Override
                public CouponItem[] newArray(int size) {
                    return new CouponItem[size];
                }
            };
        }
    }

    /**
     * 折扣描述信息
     */
    public static class DiscountDescInfo implements Parcelable {
        private List<DescInfo> descInfoList;

        private Integer count;

        protected DiscountDescInfo(Parcel in) {
            // A list written as null by writeTypedList reads back as null, not empty, so
            // getDescInfoList may return null.
            descInfoList = in.createTypedArrayList(DescInfo.CREATOR);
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

        public static final Creator<DiscountDescInfo> CREATOR = new Creator<DiscountDescInfo>() {
            @Override
            public DiscountDescInfo createFromParcel(Parcel in) {
                return new DiscountDescInfo(in);
            }

            @Override
            public DiscountDescInfo[] newArray(int size) {
                return new DiscountDescInfo[size];
            }
        };

        public List<DescInfo> getDescInfoList() {
            return descInfoList;
        }

        public int getCount() {
            // A missing count reads as 0 rather than throwing on unboxing.
            return this.count == null ? 0 : this.count;
        }

        public static class DescInfo implements Parcelable {
            private String icon;
            private String desc;

            public String getIcon() {
                return this.icon;
            }

            /**
             * Returns the desc field; there is no separate name field.
             */
            public String getName() {
                return this.desc;
            }

            protected DescInfo(Parcel in) {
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

            public static final Creator<DescInfo> CREATOR = new Creator<DescInfo>() {
                @Override
                public DescInfo createFromParcel(Parcel in) {
                    return new DescInfo(in);
                }

                @Override
                public DescInfo[] newArray(int size) {
                    return new DescInfo[size];
                }
            };
        }
    }
}
