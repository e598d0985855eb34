/*
 * Models one coupon as the coupon services send it: Gson fills the annotated fields from JSON, and
 * the Parcelable methods copy the same fields so a coupon can move between screens. The predicates
 * near the middle read nested objects (Card, Button, CouponItemType, CardExpired, CardReceive).
 * Each one returns false or null when the nested object it needs is absent, so callers never have
 * to check for null first. The nested Button and CouponItemType classes follow the same pattern.
 * The Parcel constructor and writeToParcel must list every field in the same order, since the
 * parcel holds no field names.
 */
package com.ca.jalvabex.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.model.restaurant.detail.CardReceive;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A coupon the user holds or can take, as the coupon services return it (Gson) and as it is passed
 * between screens (Parcelable).
 */
public class Coupon implements Parcelable {
    /**
     * Server id of the coupon; getId and getCouponId both return this field.
     */
    @SerializedName("id")
    private String id;
    /** coupon type sent back with the id when the coupon is used */
    @SerializedName("typeName")
    private String typeName;
    /**
     * Nested card details. getCardID, isUpgradeCoupon, isPercent, isShowRules and
     * isShowDeityPackExpansionPrice read it, and each gives null or false when it is missing.
     */
    @SerializedName("card")
    private Card card;
    /**
     * Row button. isShowSwellArrow and isPointSwellCoupon pass its flags through, and a missing
     * button makes both false.
     */
    @SerializedName("button")
    private Button button;
    /**
     * Classification of the row. Its kind is compared with the KIND_ constants below, and its
     * style flags back isVipCoupon and isDeityPack.
     */
    @SerializedName("couponItemType")
    private CouponItemType couponItemType;
    /**
     * Restaurant the coupon belongs to. It is only stored and parcelled here.
     */
    @SerializedName("restaurant")
    private Restaurant restaurant;
    /** validity line */
    @SerializedName("validityTimeContentColor")
    private CardExpired validityTimeContentColor;
    /**
     * Currency shown with couponPrice. It is kept as the server sends it.
     */
    @SerializedName("currency")
    private String currency;
    /** amount the coupon takes off the order */
    @SerializedName("couponPrice")
    private String couponPrice;
    /** delivery condition put before the card rule */
    @SerializedName("deliveryDesc")
    private String deliveryDesc;
    /** text of the dialog shown before the coupon is used */
    @SerializedName("confirmText")
    private String confirmText;
    /** why the coupon cannot be used, shown as a toast */
    @SerializedName("cannotUseContent")
    private String cannotUseContent;
    /** why the coupon cannot be used, shown on the row (html) */
    @SerializedName("unavailabilityReason")
    private String unavailabilityReason;
    /** set when using the coupon buys its coupon package */
    @SerializedName("packageCouponsDesc")
    private String packageCouponsDesc;
    /** all rules in one text */
    @SerializedName("cardRuleAllInfo")
    private String cardRuleAllInfo;
    /**
     * Exposed through isCouponCanUse and setCouponCanUse, not through accessors named after the
     * field.
     */
    @SerializedName("canUse")
    private boolean canUse;
    /**
     * Exposed through isCouponUsed.
     */
    @SerializedName("used")
    private boolean used;
    /**
     * Exposed through isCouponExpired. This flag is separate from the overdue flag in
     * validityTimeContentColor, and isNeedCountDown reads only that one.
     */
    @SerializedName("expired")
    private boolean expired;
    /** a membership must be bought with the coupon */
    @SerializedName("needPurchaseMembership")
    private boolean needPurchaseMembership;
    /** its coupon package must be bought with the coupon */
    @SerializedName("needPurchaseCouponPackage")
    private boolean needPurchaseCouponPackage;
    /** taken by spending points */
    @SerializedName("integralCoupon")
    private boolean integralCoupon;
    /** swells when used */
    @SerializedName("swellCoupon")
    private boolean swellCoupon;
    /** list state: the rules are expanded */
    @SerializedName("expandCouponRules")
    private boolean expandCouponRules;
    /** claim state of a coupon the user can take (restaurant voucher list) */
    @SerializedName("cardReceive")
    private CardReceive cardReceive;
    /** tag text of a takeable voucher (new users only / loyal users only), set by the voucher list */
    private String voucherTagInfo;

    /**
     * No-argument constructor for Gson and for callers that fill a coupon through setters. Objects
     * and strings start null, and booleans start false.
     */
    public Coupon() {
    }

    /**
     * Null for coupons that come without a claim state, for example ones the user already holds.
     */
    public CardReceive getCardReceive() {
        return cardReceive;
    }

    public void setCardReceive(CardReceive cardReceive) {
        this.cardReceive = cardReceive;
    }

    /** The coupon carries a claim state and has not been taken yet. */
    public boolean isCardCanReceive() {
        // Boolean.TRUE.equals treats a null received value like false. With a cardReceive whose
        // received value is null, the result is true. With no cardReceive at all, the result is
        // false.
        return cardReceive != null && !Boolean.TRUE.equals(cardReceive.isReceived());
    }

    public String getVoucherTagInfo() {
        return voucherTagInfo;
    }

    public void setVoucherTagInfo(String voucherTagInfo) {
        this.voucherTagInfo = voucherTagInfo;
    }

    /**
     * Same value as getCouponId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same value as getCardType.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public CouponItemType getCouponItemType() {
        return couponItemType;
    }

    public void setCouponItemType(CouponItemType couponItemType) {
        this.couponItemType = couponItemType;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public CardExpired getValidityTimeContentColor() {
        return validityTimeContentColor;
    }

    public void setValidityTimeContentColor(CardExpired validityTimeContentColor) {
        this.validityTimeContentColor = validityTimeContentColor;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDeliveryDesc() {
        return deliveryDesc;
    }

    public void setDeliveryDesc(String deliveryDesc) {
        this.deliveryDesc = deliveryDesc;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCannotUseContent() {
        return cannotUseContent;
    }

    public void setCannotUseContent(String cannotUseContent) {
        this.cannotUseContent = cannotUseContent;
    }

    public String getUnavailabilityReason() {
        return unavailabilityReason;
    }

    public void setUnavailabilityReason(String unavailabilityReason) {
        this.unavailabilityReason = unavailabilityReason;
    }

    public String getPackageCouponsDesc() {
        return packageCouponsDesc;
    }

    public void setPackageCouponsDesc(String packageCouponsDesc) {
        this.packageCouponsDesc = packageCouponsDesc;
    }

    public String getCardRuleAllInfo() {
        return cardRuleAllInfo;
    }

    public void setCardRuleAllInfo(String cardRuleAllInfo) {
        this.cardRuleAllInfo = cardRuleAllInfo;
    }

    /**
     * Reads the canUse field. The accessor names differ from the field name, while Gson still maps
     * the field through its annotation.
     */
    public boolean isCouponCanUse() {
        return canUse;
    }

    public void setCouponCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean isCouponUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isCouponExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isNeedPurchaseMembership() {
        return needPurchaseMembership;
    }

    public void setNeedPurchaseMembership(boolean needPurchaseMembership) {
        this.needPurchaseMembership = needPurchaseMembership;
    }

    public boolean isNeedPurchaseCouponPackage() {
        return needPurchaseCouponPackage;
    }

    public void setNeedPurchaseCouponPackage(boolean needPurchaseCouponPackage) {
        this.needPurchaseCouponPackage = needPurchaseCouponPackage;
    }

    public boolean isIntegralCoupon() {
        return integralCoupon;
    }

    public void setIntegralCoupon(boolean integralCoupon) {
        this.integralCoupon = integralCoupon;
    }

    public boolean isSwellCoupon() {
        return swellCoupon;
    }

    public void setSwellCoupon(boolean swellCoupon) {
        this.swellCoupon = swellCoupon;
    }

    /**
     * Shares its flag with the couponRuleSelected accessors, so all of them see one value.
     */
    public boolean isExpandCouponRules() {
        return expandCouponRules;
    }

    public void setExpandCouponRules(boolean expandCouponRules) {
        this.expandCouponRules = expandCouponRules;
    }

    /**
     * The list's rule arrow state, read and written by the coupon list items as couponRuleSelected:
     * the same flag as expandCouponRules.
     */
    public boolean isCouponRuleSelected() {
        return expandCouponRules;
    }

    /**
     * A second getter over the same flag as isCouponRuleSelected and isExpandCouponRules. All
     * three always agree.
     */
    public boolean getCouponRuleSelected() {
        return expandCouponRules;
    }

    /**
     * Writes expandCouponRules. That flag is parcelled, so the expanded state travels with the
     * coupon when it is passed on.
     */
    public void setCouponRuleSelected(boolean couponRuleSelected) {
        this.expandCouponRules = couponRuleSelected;
    }

    /** Value of CouponItemType.kind for a merchant (restaurant) coupon. */
    public static final int KIND_MERCHANT = 0;
    /** Value of CouponItemType.kind for a platform coupon. */
    public static final int KIND_PLATFORM = 1;
    /** Value of CouponItemType.kind for a cash coupon. */
    public static final int KIND_CASH = 2;

    /** Same as getId(): requests name the coupon's id couponId. */
    public String getCouponId() {
        return id;
    }

    /** Id of the coupon's card, or null without a card. */
    public String getCardID() {
        // Null when there is no card. It can also be null when the card has no id.
        return card == null ? null : card.getId();
    }

    /** Same as getTypeName(): requests name the coupon's type cardType. */
    public String getCardType() {
        return typeName;
    }

    public boolean isVipCoupon() {
        // False when couponItemType is missing, so a coupon without classification is never a VIP
        // coupon.
        return couponItemType != null && couponItemType.isVipCouponStyle();
    }

    /** A member (VIP) coupon: the order page then tags its member card as used for a coupon. */
    public boolean isMemberCoupons() {
        return isVipCoupon();
    }

    /**
     * A coupon the user has not taken yet: choosing it on the order page takes it and uses it at
     * once.
     */
    public boolean isReceiveAndUse() {
        return isCardCanReceive();
    }

    public boolean isDeityPack() {
        // False without couponItemType. isShowDeityPackExpansionPrice builds on this check.
        return couponItemType != null && couponItemType.isDeityPack();
    }

    public boolean isPlatformCouponStyle() {
        // kind is an Integer. It is checked for null before the comparison because == with an int
        // unboxes it and would throw on null. kind 1 gives true here and false in
        // isRestaurantCouponStyle. kind 2 (cash) gives false in both.
        return couponItemType != null && couponItemType.getKind() != null && couponItemType.getKind() == KIND_PLATFORM;
    }

    public boolean isRestaurantCouponStyle() {
        // Same null-safe unboxing as the platform check. kind 0 is the only value that gives true.
        return couponItemType != null && couponItemType.getKind() != null && couponItemType.getKind() == KIND_MERCHANT;
    }

    /** A super coupon that can swell: its card carries upgrade information. */
    public boolean isUpgradeCoupon() {
        // True when the card exists and has upgrade information, whatever that information holds.
        return card != null && card.getUpgradeCoupon() != null;
    }

    /** A discount-rate coupon: its card carries a percent instead of a fixed amount. */
    public boolean isPercent() {
        // TextUtils.isEmpty makes a null or empty percent string count as a fixed-amount coupon.
        return card != null && !TextUtils.isEmpty(card.getPercentString());
    }

    public boolean isShowRules() {
        // Both a null rule list and an empty one hide the rules.
        return card != null && card.getRules() != null && !card.getRules().isEmpty();
    }

    public boolean isShowUnavailabilityReason() {
        // A null or empty reason hides the row text.
        return !TextUtils.isEmpty(unavailabilityReason);
    }

    public boolean isShowSwellArrow() {
        return button != null && button.isShowSwellArrow();
    }

    public boolean isPointSwellCoupon() {
        return button != null && button.isPointSwellCoupon();
    }

    /** The validity line counts down to the end of validity and the coupon has not expired yet. */
    public boolean isNeedCountDown() {
        // Example: a validity line of type 1 that is not overdue gives true. The same line marked
        // overdue gives false. A null type, or no validity line at all, also gives false.
        return validityTimeContentColor != null && validityTimeContentColor.isCountDownTime()
                && !validityTimeContentColor.isCouponOverdue();
    }

    /** A deity pack coupon that has a first upgrade amount shows that amount as its price. */
    public boolean isShowDeityPackExpansionPrice() {
        // Each step is checked before the next dereference. A deity pack whose upgrade amount is
        // null or empty gives false, so its normal price stays shown.
        return isDeityPack() && card != null && card.getUpgradeCoupon() != null
                && !TextUtils.isEmpty(card.getUpgradeCoupon().getSuperCouponPackageFirstUpgradeAmount());
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them. A field added or moved in
     * only one of the two methods would shift every later read onto the wrong bytes.
     */
    protected Coupon(Parcel in) {
        id = in.readString();
        typeName = in.readString();
        // Each nested Parcelable is read with its own class's loader, so its CREATOR can be found
        // when the parcel is unpacked.
        card = in.readParcelable(Card.class.getClassLoader());
        button = in.readParcelable(Button.class.getClassLoader());
        couponItemType = in.readParcelable(CouponItemType.class.getClassLoader());
        restaurant = in.readParcelable(Restaurant.class.getClassLoader());
        validityTimeContentColor = in.readParcelable(CardExpired.class.getClassLoader());
        currency = in.readString();
        couponPrice = in.readString();
        deliveryDesc = in.readString();
        confirmText = in.readString();
        cannotUseContent = in.readString();
        unavailabilityReason = in.readString();
        packageCouponsDesc = in.readString();
        cardRuleAllInfo = in.readString();
        // Booleans arrive as single bytes, and any non-zero byte counts as true.
        canUse = in.readByte() != 0;
        used = in.readByte() != 0;
        expired = in.readByte() != 0;
        needPurchaseMembership = in.readByte() != 0;
        needPurchaseCouponPackage = in.readByte() != 0;
        integralCoupon = in.readByte() != 0;
        swellCoupon = in.readByte() != 0;
        expandCouponRules = in.readByte() != 0;
        // The claim state is read near the end. This must match its position in writeToParcel,
        // after the boolean bytes.
        cardReceive = in.readParcelable(CardReceive.class.getClassLoader());
        // voucherTagInfo has no @SerializedName, but it is parcelled like the rest so the voucher
        // list's tag survives the trip.
        voucherTagInfo = in.readString();
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(typeName);
        // A null card is written as a null parcelable, and the constructor reads it back as null.
        dest.writeParcelable(card, flags);
        dest.writeParcelable(button, flags);
        dest.writeParcelable(couponItemType, flags);
        dest.writeParcelable(restaurant, flags);
        dest.writeParcelable(validityTimeContentColor, flags);
        dest.writeString(currency);
        dest.writeString(couponPrice);
        dest.writeString(deliveryDesc);
        dest.writeString(confirmText);
        dest.writeString(cannotUseContent);
        dest.writeString(unavailabilityReason);
        dest.writeString(packageCouponsDesc);
        dest.writeString(cardRuleAllInfo);
        // Booleans are written as 1 or 0 in the same order the constructor reads them.
        dest.writeByte((byte) (canUse ? 1 : 0));
        dest.writeByte((byte) (used ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeByte((byte) (needPurchaseMembership ? 1 : 0));
        dest.writeByte((byte) (needPurchaseCouponPackage ? 1 : 0));
        dest.writeByte((byte) (integralCoupon ? 1 : 0));
        dest.writeByte((byte) (swellCoupon ? 1 : 0));
        dest.writeByte((byte) (expandCouponRules ? 1 : 0));
        dest.writeParcelable(cardReceive, flags);
        // Last field written, matching the constructor's last read.
        dest.writeString(voucherTagInfo);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild coupons from a
     * Parcel, including when another object reads a Coupon with readParcelable.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new Coupon[size];
        }
    };

    /**
     * Action button of a coupon row.
     */
    public static class Button implements Parcelable {
        /** button text */
        @SerializedName("description")
        private String description;
        /**
         * Whether the button is shown at all. The other flags only describe how it looks when it
         * is.
         */
        @SerializedName("show")
        private boolean show;
        /** show the animated swell arrow */
        @SerializedName("showSwellArrow")
        private boolean showSwellArrow;
        /** the coupon swells by spending points */
        @SerializedName("pointSwellCoupon")
        private boolean pointSwellCoupon;
        /** page the button opens */
        @SerializedName("link")
        private String link;
        /** hint shown next to the button */
        @SerializedName("tips")
        private String tips;

        /**
         * No-argument constructor for Gson. Strings start null and flags start false.
         */
        public Button() {
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isShowSwellArrow() {
            return showSwellArrow;
        }

        public void setShowSwellArrow(boolean showSwellArrow) {
            this.showSwellArrow = showSwellArrow;
        }

        public boolean isPointSwellCoupon() {
            return pointSwellCoupon;
        }

        public void setPointSwellCoupon(boolean pointSwellCoupon) {
            this.pointSwellCoupon = pointSwellCoupon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Button that = (Button) o;
            // Compares all six fields, with Objects.equals for the nullable strings. Two buttons
            // that differ only in tips are therefore not equal.
            return Objects.equals(description, that.description)
                    && show == that.show
                    && showSwellArrow == that.showSwellArrow
                    && pointSwellCoupon == that.pointSwellCoupon
                    && Objects.equals(link, that.link)
                    && Objects.equals(tips, that.tips);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal buttons always have equal
            // hashes.
            return Objects.hash(description, show, showSwellArrow, pointSwellCoupon, link, tips);
        }

        /**
         * Reads in the same order as Button.writeToParcel: text, three flag bytes, then link and
         * tips.
         */
        protected Button(Parcel in) {
            description = in.readString();
            show = in.readByte() != 0;
            showSwellArrow = in.readByte() != 0;
            pointSwellCoupon = in.readByte() != 0;
            link = in.readString();
            tips = in.readString();
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must stay in step with the Button Parcel constructor.
            dest.writeString(description);
            dest.writeByte((byte) (show ? 1 : 0));
            dest.writeByte((byte) (showSwellArrow ? 1 : 0));
            dest.writeByte((byte) (pointSwellCoupon ? 1 : 0));
            dest.writeString(link);
            dest.writeString(tips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Coupon's readParcelable of its button field.
         */
        public static final Creator<Button> CREATOR = new Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel in) {
                return new Button(in);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * How a coupon row is classified and styled.
     */
    public static class CouponItemType implements Parcelable {
        /** 0 merchant coupon, 1 platform coupon, 2 cash coupon */
        @SerializedName("kind")
        private Integer kind;
        /**
         * Kept as a string. No code here interprets it.
         */
        @SerializedName("couponType")
        private String couponType;
        /**
         * Nullable Integer, parcelled with writeValue so a missing value stays null.
         */
        @SerializedName("superCouponType")
        private Integer superCouponType;
        @SerializedName("vipCouponStyle")
        private boolean vipCouponStyle;
        /** needs a membership to be bought */
        @SerializedName("buyVipCouponStyle")
        private boolean buyVipCouponStyle;
        @SerializedName("superCouponStyle")
        private boolean superCouponStyle;
        @SerializedName("couponPackageStyle")
        private boolean couponPackageStyle;
        @SerializedName("deityPack")
        private boolean deityPack;
        /** delivery-fee coupon */
        @SerializedName("freightCouponType")
        private boolean freightCouponType;

        /**
         * No-argument constructor for Gson. kind and superCouponType start null, and every flag
         * starts false.
         */
        public CouponItemType() {
        }

        /**
         * May be null. The Coupon style checks test for that before they compare it.
         */
        public Integer getKind() {
            return kind;
        }

        public void setKind(Integer kind) {
            this.kind = kind;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public Integer getSuperCouponType() {
            return superCouponType;
        }

        public void setSuperCouponType(Integer superCouponType) {
            this.superCouponType = superCouponType;
        }

        public boolean isVipCouponStyle() {
            return vipCouponStyle;
        }

        public void setVipCouponStyle(boolean vipCouponStyle) {
            this.vipCouponStyle = vipCouponStyle;
        }

        public boolean isBuyVipCouponStyle() {
            return buyVipCouponStyle;
        }

        public void setBuyVipCouponStyle(boolean buyVipCouponStyle) {
            this.buyVipCouponStyle = buyVipCouponStyle;
        }

        public boolean isSuperCouponStyle() {
            return superCouponStyle;
        }

        public void setSuperCouponStyle(boolean superCouponStyle) {
            this.superCouponStyle = superCouponStyle;
        }

        public boolean isCouponPackageStyle() {
            return couponPackageStyle;
        }

        public void setCouponPackageStyle(boolean couponPackageStyle) {
            this.couponPackageStyle = couponPackageStyle;
        }

        public boolean isDeityPack() {
            return deityPack;
        }

        public void setDeityPack(boolean deityPack) {
            this.deityPack = deityPack;
        }

        public boolean isFreightCouponType() {
            return freightCouponType;
        }

        public void setFreightCouponType(boolean freightCouponType) {
            this.freightCouponType = freightCouponType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CouponItemType that = (CouponItemType) o;
            // Objects.equals covers the nullable kind, couponType and superCouponType, so two
            // missing kinds count as equal.
            return Objects.equals(kind, that.kind)
                    && Objects.equals(couponType, that.couponType)
                    && Objects.equals(superCouponType, that.superCouponType)
                    && vipCouponStyle == that.vipCouponStyle
                    && buyVipCouponStyle == that.buyVipCouponStyle
                    && superCouponStyle == that.superCouponStyle
                    && couponPackageStyle == that.couponPackageStyle
                    && deityPack == that.deityPack
                    && freightCouponType == that.freightCouponType;
        }

        @Override
        public int hashCode() {
            // Hashes the same nine fields that equals compares.
            return Objects.hash(kind, couponType, superCouponType, vipCouponStyle, buyVipCouponStyle, superCouponStyle, couponPackageStyle, deityPack, freightCouponType);
        }

        protected CouponItemType(Parcel in) {
            // readValue returns the Integer or null that writeValue stored. A missing kind
            // therefore stays null instead of turning into 0, which is KIND_MERCHANT.
            kind = (Integer) in.readValue(Integer.class.getClassLoader());
            couponType = in.readString();
            superCouponType = (Integer) in.readValue(Integer.class.getClassLoader());
            vipCouponStyle = in.readByte() != 0;
            buyVipCouponStyle = in.readByte() != 0;
            superCouponStyle = in.readByte() != 0;
            couponPackageStyle = in.readByte() != 0;
            deityPack = in.readByte() != 0;
            freightCouponType = in.readByte() != 0;
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags the value's type, which lets a null Integer round-trip. A plain int
            // write could not represent null.
            dest.writeValue(kind);
            dest.writeString(couponType);
            dest.writeValue(superCouponType);
            dest.writeByte((byte) (vipCouponStyle ? 1 : 0));
            dest.writeByte((byte) (buyVipCouponStyle ? 1 : 0));
            dest.writeByte((byte) (superCouponStyle ? 1 : 0));
            dest.writeByte((byte) (couponPackageStyle ? 1 : 0));
            dest.writeByte((byte) (deityPack ? 1 : 0));
            dest.writeByte((byte) (freightCouponType ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Coupon's readParcelable of its couponItemType field.
         */
        public static final Creator<CouponItemType> CREATOR = new Creator<CouponItemType>() {
            @Override
            public CouponItemType createFromParcel(Parcel in) {
                return new CouponItemType(in);
            }

            @Override
            public CouponItemType[] newArray(int size) {
                return new CouponItemType[size];
            }
        };
    }
}
