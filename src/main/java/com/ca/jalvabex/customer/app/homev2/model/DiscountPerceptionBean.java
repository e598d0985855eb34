/*
 * Models one home-page bottom activity entry and answers questions about it for the view layer.
 * activityType is compared with HomeBottomActivityType values to tell daily, VIP and
 * discount-perception entries apart. The coupon and VIP parts are reached through wrappers that
 * return 0 or an empty string when the nested bean is absent. The coupon button state is an
 * integer where 1, 2 and 3 mean available, received and redemption-ended. Any other value matches
 * none of them, including the 0 used for a missing coupon or missing status. Every type here is
 * Parcelable and reads its fields in the same order it writes them. Boxed numbers and booleans are
 * carried behind a leading byte so that null survives the round trip.
 */
package com.ca.jalvabex.customer.app.homev2.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.List;

public class DiscountPerceptionBean implements Parcelable {
    private final String activityType;
    private final String couponReceivedUrl;
    private final String id;
    private final String image;
    private final String userGroup;
    private final ImageTextBean imageText;
    /**
     * Together with primeDto and linkTo, one of the only non-final fields here, and the only one
     * with a setter. Replacing it changes what every coupon helper below returns.
     */
    private CouponDtoBean couponDto;
    private PrimeDtoBean primeDto;
    private String linkTo;

    /**
     * These status codes are shared by the outer coupon helpers and by CouponDtoBean's isCoupons
     * methods, which as a static nested class can read these private constants directly.
     */
    private static final int COUPONS_AVAILABLE = 1;

    private static final int COUPONS_RECEIVED = 2;
    private static final int COUPONS_REDEMPTION_ENDS = 3;

    public String getActivityType() {
        return activityType;
    }

    public String getCouponReceivedUrl() {
        return couponReceivedUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Passes the raw stored value through RequestUtils.assembleImageUrl on every call. The raw
     * value, not the assembled one, is what gets parceled.
     */
    public String getImage() {
        return RequestUtils.assembleImageUrl(image);
    }

    public String getUserGroup() {
        return userGroup;
    }

    public ImageTextBean getImageText() {
        return imageText;
    }

    public CouponDtoBean getCouponDto() {
        return couponDto;
    }

    public PrimeDtoBean getPrimeDto() {
        return primeDto;
    }


    /**
     * 免费订活动类型
     */
    public boolean isDailyActivityType() {
        return TextUtils.equals(activityType, HomeBottomActivityType.ADMIN_NORMAL_TIPS.getType());
    }

    /**
     * vip活动类型
     */
    public boolean isVipActivityType() {
        return TextUtils.equals(activityType, HomeBottomActivityType.ADMIN_PRIME_TIPS.getType());
    }

    /**
     * 是否是折扣感知数据
     */
    public boolean isDiscountPerception() {
        // True for either ACTIVITY_TIPS or COUPON_TIPS. isActivityTip below accepts only the first
        // of the two.
        return TextUtils.equals(activityType, HomeBottomActivityType.ACTIVITY_TIPS.getType())
                || TextUtils.equals(activityType, HomeBottomActivityType.COUPON_TIPS.getType());
    }

    public String getLinkTo() {
        return linkTo;
    }


    /**
     * Returns 0 both when couponDto is null and when its buttonStatus is null. That 0 equals none
     * of the three status constants.
     */
    public int getCouponDtoButtonStatus() {
        return getCouponDto() == null ? 0 : getCouponDto().getButtonStatus();
    }

    /**
     * 优惠券是否可领状态
     */
    public boolean isCouponDtoAvailable() {
        // Only status 1 counts as available. For example, a coupon with status 2 fails here and
        // passes isCouponDtoReceived.
        return getCouponDto() != null && getCouponDto().getButtonStatus() == COUPONS_AVAILABLE;
    }

    /**
     * 优惠券是否已领取
     */
    public boolean isCouponDtoReceived() {
        return getCouponDto() != null && getCouponDto().getButtonStatus() == COUPONS_RECEIVED;
    }

    /**
     * 优惠券已过兑换时间
     */
    public boolean isCouponDtoRedemptionEnds() {
        return getCouponDto() != null && getCouponDto().getButtonStatus() == COUPONS_REDEMPTION_ENDS;
    }

    /**
     * Returns 0 without a coupon. Otherwise the value is recomputed from the current time on every
     * call, so two calls seconds apart differ.
     */
    public long getCouponDtoCountDownTime() {
        return getCouponDto() == null ? 0 : getCouponDto().getCountDownTime();
    }

    /**
     * The empty string covers only a missing primeDto. A present primeDto with a null title still
     * returns null.
     */
    public String getVipTitle() {
        return getPrimeDto() == null ? "" : getPrimeDto().getTitle();
    }

    public String getVipSubTitle() {
        return getPrimeDto() == null ? "" : getPrimeDto().getSubTitle();
    }

    public String getVipBtnText() {
        // Reads the nested field directly, which yields the same value as getBtnTitle.
        return getPrimeDto() == null ? "" : getPrimeDto().btnTitle;
    }

    /**
     * Returns the coupon's linkToUrl, which is a different field from this bean's
     * couponReceivedUrl.
     */
    public String getCouponDtoReceivedUrl() {
        return getCouponDto() == null ? "" : getCouponDto().getLinkToUrl();
    }

    public void setCouponDto(CouponDtoBean couponDto) {
        this.couponDto = couponDto;
    }

    public boolean isActivityTip() {
        return TextUtils.equals(getActivityType(), HomeBottomActivityType.ACTIVITY_TIPS.getType());
    }

    /**
     * Reads the nine parceled fields in the order writeToParcel writes them. Any change must be
     * made on both sides.
     */
    protected DiscountPerceptionBean(Parcel in) {
        activityType = in.readString();
        couponReceivedUrl = in.readString();
        id = in.readString();
        image = in.readString();
        userGroup = in.readString();
        imageText = in.readParcelable(ImageTextBean.class.getClassLoader());
        couponDto = in.readParcelable(CouponDtoBean.class.getClassLoader());
        primeDto = in.readParcelable(PrimeDtoBean.class.getClassLoader());
        linkTo = in.readString();
    }

    public static final Creator<DiscountPerceptionBean> CREATOR = new Creator<DiscountPerceptionBean>() {
        @Override
        public DiscountPerceptionBean createFromParcel(Parcel in) {
            return new DiscountPerceptionBean(in);
        }

        @Override
        public DiscountPerceptionBean[] newArray(int size) {
            return new DiscountPerceptionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityType);
        dest.writeString(couponReceivedUrl);
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(userGroup);
        dest.writeParcelable(imageText, flags);
        dest.writeParcelable(couponDto, flags);
        dest.writeParcelable(primeDto, flags);
        dest.writeString(linkTo);
    }

    /**
     * Background colour, icon and two text lines for the entry. The icon is passed through
     * RequestUtils.assembleImageUrl when read.
     */
    public static class ImageTextBean implements Parcelable {
        private final String bgColor;
        private final String icon;
        private final String largeText;
        private final String smallText;

        public String getBgColor() {
            return bgColor;
        }

        public String getIcon() {
            return RequestUtils.assembleImageUrl(icon);
        }

        public String getLargeText() {
            return largeText;
        }

        public String getSmallText() {
            return smallText;
        }

        /**
         * Reads the four strings in the order writeToParcel writes them.
         */
        protected ImageTextBean(Parcel in) {
            bgColor = in.readString();
            icon = in.readString();
            largeText = in.readString();
            smallText = in.readString();
        }

        public static final Creator<ImageTextBean> CREATOR = new Creator<ImageTextBean>() {
            @Override
            public ImageTextBean createFromParcel(Parcel in) {
                return new ImageTextBean(in);
            }

            @Override
            public ImageTextBean[] newArray(int size) {
                return new ImageTextBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(icon);
            dest.writeString(largeText);
            dest.writeString(smallText);
        }
    }

    /**
     * The VIP texts. The outer getVip methods read these and fall back to an empty string when
     * this bean is absent.
     */
    public static class PrimeDtoBean implements Parcelable {
        private final String title;
        private final String subTitle;
        private final String btnTitle;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        protected PrimeDtoBean(Parcel in) {
            title = in.readString();
            subTitle = in.readString();
            btnTitle = in.readString();
        }

        public static final Creator<PrimeDtoBean> CREATOR = new Creator<PrimeDtoBean>() {
            @Override
            public PrimeDtoBean createFromParcel(Parcel in) {
                return new PrimeDtoBean(in);
            }

            @Override
            public PrimeDtoBean[] newArray(int size) {
                return new PrimeDtoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(btnTitle);
        }
    }

    /**
     * Coupon block data. buttonStatus and endTime are boxed so that a missing value stays null
     * through parceling, while their getters turn null into 0.
     */
    public static class CouponDtoBean implements Parcelable {
        private final String btnBgColor;
        private final String btnFontColor;
        private final String btnText;
        /**
         * Non-final and settable, unlike the other fields, so the button state can change after
         * the bean is built.
         */
        private Integer buttonStatus;
        private final String category;
        private final String linkToUrl;
        private final String currencySymbol;
        private final Long endTime;
        private final String endTimeStr;
        private final String icon;
        private final String title;
        private final List<CouponDtoBean.Coupon> couponList;
        private final String description;
        private final String toastText;

        /**
         * 剩余倒计时
         */
        public long getCountDownTime() {
            // Reads the current timestamp first, then subtracts it from getThirteenTimeStamp
            // applied to the end time. A null endTime is passed in as 0. The difference is not
            // clamped, so it goes negative when the first value is the smaller one.
            long realTimestamp = DateUtils.getRealTimestamp();
            return DateUtils.getThirteenTimeStamp(getEndTime()) - realTimestamp;
        }

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public String getBtnFontColor() {
            return btnFontColor;
        }

        public String getBtnText() {
            return btnText;
        }

        public int getButtonStatus() {
            // Unboxes with a default of 0, so a missing status never throws on unboxing.
            return buttonStatus == null ? 0 : buttonStatus;
        }

        public void setButtonStatus(Integer buttonStatus) {
            this.buttonStatus = buttonStatus;
        }

        /**
         * Each of these three checks compares the unboxed status with one of the outer class's
         * constants, so a null status makes all three false.
         */
        public boolean isCouponsAvailable() {
            return getButtonStatus() == COUPONS_AVAILABLE;
        }

        public boolean isCouponsReceived() {
            return getButtonStatus() == COUPONS_RECEIVED;
        }

        public boolean isCouponsRedemptionEnds() {
            return getButtonStatus() == COUPONS_REDEMPTION_ENDS;
        }

        public String getCategory() {
            return category;
        }

        public String getLinkToUrl() {
            return linkToUrl;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public long getEndTime() {
            return endTime == null ? 0 : endTime;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public String getIcon() {
            return RequestUtils.assembleImageUrl(icon);
        }

        public String getTitle() {
            return title;
        }

        public List<CouponDtoBean.Coupon> getCouponList() {
            return couponList;
        }

        public String getDescription() {
            return description;
        }

        public String getToastText() {
            return toastText;
        }

        protected CouponDtoBean(Parcel in) {
            btnBgColor = in.readString();
            btnFontColor = in.readString();
            btnText = in.readString();
            // A presence byte precedes the int. 0 means null and no int follows, and any other
            // byte means an int follows. This mirrors the branch in writeToParcel.
            if (in.readByte() == 0) {
                buttonStatus = null;
            } else {
                buttonStatus = in.readInt();
            }
            category = in.readString();
            linkToUrl = in.readString();
            currencySymbol = in.readString();
            // Same presence-byte scheme as buttonStatus, here guarding a long.
            if (in.readByte() == 0) {
                endTime = null;
            } else {
                endTime = in.readLong();
            }
            endTimeStr = in.readString();
            icon = in.readString();
            title = in.readString();
            // Uses Coupon.CREATOR to rebuild each element. A list written as null comes back as
            // null.
            couponList = in.createTypedArrayList(Coupon.CREATOR);
            description = in.readString();
            toastText = in.readString();
        }

        public static final Creator<CouponDtoBean> CREATOR = new Creator<CouponDtoBean>() {
            @Override
            public CouponDtoBean createFromParcel(Parcel in) {
                return new CouponDtoBean(in);
            }

            @Override
            public CouponDtoBean[] newArray(int size) {
                return new CouponDtoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(btnBgColor);
            dest.writeString(btnFontColor);
            dest.writeString(btnText);
            // A null status writes only the 0 byte. A present one writes byte 1 and then the int,
            // which is what the constructor expects to read.
            if (buttonStatus == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(buttonStatus);
            }
            dest.writeString(category);
            dest.writeString(linkToUrl);
            dest.writeString(currencySymbol);
            if (endTime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(endTime);
            }
            dest.writeString(endTimeStr);
            dest.writeString(icon);
            dest.writeString(title);
            // Each Coupon writes itself with its own writeToParcel, so its layout is part of this
            // one.
            dest.writeTypedList(couponList);
            dest.writeString(description);
            dest.writeString(toastText);
        }


        /**
         * One coupon in the list. All fields are final and set only from a Parcel, and the boxed
         * ones are read through getters that default to 0 or false.
         */
        public static class Coupon implements Parcelable {
            private final Integer couponType;
            private final String description;
            private final String fixed;
            private final Integer id;
            private final Boolean isFixed;
            private final String percent;
            private final String shopName;
            private final String title;


            /**
             * Reads in the same order as writeToParcel below: type, description, fixed, id,
             * isFixed, percent, shopName, title.
             */
            protected Coupon(Parcel in) {
                if (in.readByte() == 0) {
                    couponType = null;
                } else {
                    couponType = in.readInt();
                }
                description = in.readString();
                fixed = in.readString();
                if (in.readByte() == 0) {
                    id = null;
                } else {
                    id = in.readInt();
                }
                // isFixed is stored in one byte with three states. Byte 0 gives null, byte 1 gives
                // true, and byte 2, or any other non-zero byte, gives false.
                byte tmpIsFixed = in.readByte();
                isFixed = tmpIsFixed == 0 ? null : tmpIsFixed == 1;
                percent = in.readString();
                shopName = in.readString();
                title = in.readString();
            }

            public int getCouponType() {
                return couponType == null ? 0 : couponType;
            }

            public String getDescription() {
                return description;
            }

            public String getFixed() {
                return fixed;
            }

            /**
             * Shrinks everything from the first dot onward to half size. For "12.50", the dot is
             * at index 2, so ".50" spanning indexes 2 to 5 is drawn smaller. "12" has no dot and
             * is returned plain. Null or empty input gives an empty SpannableString.
             */
            public SpannableString getDisplayPrice() {
                String price = getFixed();
                if (TextUtils.isEmpty(price)) {
                    return new SpannableString("");
                }
                int position = price.indexOf(".");
                if (position == -1) {
                    return new SpannableString(price);
                }
                SpannableString spannableString = new SpannableString(price);
                // INCLUSIVE_EXCLUSIVE makes text inserted at the dot's position take the half
                // size, while text appended after the end stays full size.
                spannableString.setSpan(new RelativeSizeSpan(0.5F), position, price.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

            public String getPercent() {
                return percent;
            }

            public String getShopName() {
                return shopName;
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id == null ? 0 : id;
            }

            public boolean isFixed() {
                // A null flag counts as false.
                return isFixed != null && isFixed;
            }

            public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
                @Override
                public Coupon createFromParcel(Parcel in) {
                    return new Coupon(in);
                }

                @Override
                public Coupon[] newArray(int size) {
                    return new Coupon[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (couponType == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(couponType);
                }
                dest.writeString(description);
                dest.writeString(fixed);
                if (id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(id);
                }
                // Writes the three-state byte the constructor decodes: 0 for null, 1 for true, 2
                // for false.
                dest.writeByte((byte) (isFixed == null ? 0 : isFixed ? 1 : 2));
                dest.writeString(percent);
                dest.writeString(shopName);
                dest.writeString(title);
            }
        }
    }

}
