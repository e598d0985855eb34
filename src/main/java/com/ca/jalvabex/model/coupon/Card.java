/*
 * Models a coupon card as the server sends it, filled by Gson through the SerializedName keys.
 * Nested parts cover upgrading (UpgradeCoupon), membership (MembershipInfo, which holds a
 * Description) and the source package (CouponPackage). Every class here is Parcelable:
 * writeToParcel puts its fields into the Parcel in one fixed order, and a protected Parcel
 * constructor, called from the class's CREATOR, reads them back in that same order. Card reaches
 * its nested parts through writeParcelable and readParcelable, which in turn use their CREATORs.
 * Only UpgradeCoupon overrides equals and hashCode; the other classes compare by identity.
 */
package com.ca.jalvabex.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The card (template) of a coupon: amount, rules, quantity and upgrade information.
 */
public class Card implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * Amounts are kept as display strings and this class does no arithmetic on them, so currency
     * and the amounts stay as the server formatted them.
     */
    @SerializedName("currency")
    private String currency;
    /** fixed amount as shown, e.g. 5.00 */
    @SerializedName("fixedDisplay")
    private String fixedDisplay;
    /** discount rate, e.g. 0.8; empty for fixed-amount coupons */
    @SerializedName("percentString")
    private String percentString;
    /** how many of this card the user holds, as a numeric string */
    @SerializedName("quantity")
    private String quantity;
    /** ids of the coupons folded into this card, first one shown */
    @SerializedName("collapseCouponIds")
    private ArrayList<Long> collapseCouponIds;
    /** kind of card; "9" marks a daily-boost coupon on the super coupon page */
    @SerializedName("applyType")
    private String applyType;
    /**
     * ruleString and rules are separate keys. Nothing here derives one from the other, so either
     * may be set without the other.
     */
    @SerializedName("ruleString")
    private String ruleString;
    @SerializedName("rules")
    private List<String> rules;
    /** points needed to redeem the coupon */
    @SerializedName("redeemPoints")
    private Integer redeemPoints;
    /** city the coupon is valid in */
    @SerializedName("wechatId")
    private Integer wechatId;
    /** only for new customers */
    @SerializedName("newOnlyType")
    private boolean newOnlyType;
    /** only for returning customers */
    @SerializedName("loyalOnlyType")
    private boolean loyalOnlyType;
    /**
     * Each of the three nested parts is null when its key is missing. writeParcelable writes a
     * null marker and readParcelable returns null, so the absence survives parceling.
     */
    @SerializedName("membershipInfo")
    private MembershipInfo membershipInfo;
    @SerializedName("couponPackage")
    private CouponPackage couponPackage;
    @SerializedName("upgradeCoupon")
    private UpgradeCoupon upgradeCoupon;

    /**
     * Gson fills fields after this no-arg constructor, so a missing key leaves an object field
     * null and a boolean false.
     */
    public Card() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFixedDisplay() {
        return fixedDisplay;
    }

    public void setFixedDisplay(String fixedDisplay) {
        this.fixedDisplay = fixedDisplay;
    }

    public String getPercentString() {
        return percentString;
    }

    public void setPercentString(String percentString) {
        this.percentString = percentString;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this card and in what
     * is later parceled.
     */
    public ArrayList<Long> getCollapseCouponIds() {
        return collapseCouponIds;
    }

    public void setCollapseCouponIds(ArrayList<Long> collapseCouponIds) {
        this.collapseCouponIds = collapseCouponIds;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getRuleString() {
        return ruleString;
    }

    public void setRuleString(String ruleString) {
        this.ruleString = ruleString;
    }

    /**
     * Like collapseCouponIds, the stored list is returned as is. createStringArrayList gives back
     * null when writeStringList wrote null.
     */
    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    /**
     * Boxed, so null means there was no redeemPoints key while 0 is a real value. Unboxing a null
     * here throws NullPointerException.
     */
    public Integer getRedeemPoints() {
        return redeemPoints;
    }

    public void setRedeemPoints(Integer redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    public Integer getWechatId() {
        return wechatId;
    }

    public void setWechatId(Integer wechatId) {
        this.wechatId = wechatId;
    }

    /**
     * A missing key and an explicit false both read as false here.
     */
    public boolean isNewOnlyType() {
        return newOnlyType;
    }

    public void setNewOnlyType(boolean newOnlyType) {
        this.newOnlyType = newOnlyType;
    }

    public boolean isLoyalOnlyType() {
        return loyalOnlyType;
    }

    public void setLoyalOnlyType(boolean loyalOnlyType) {
        this.loyalOnlyType = loyalOnlyType;
    }

    /**
     * Null unless the JSON had a membershipInfo object.
     */
    public MembershipInfo getMembershipInfo() {
        return membershipInfo;
    }

    public void setMembershipInfo(MembershipInfo membershipInfo) {
        this.membershipInfo = membershipInfo;
    }

    public CouponPackage getCouponPackage() {
        return couponPackage;
    }

    public void setCouponPackage(CouponPackage couponPackage) {
        this.couponPackage = couponPackage;
    }

    public UpgradeCoupon getUpgradeCoupon() {
        return upgradeCoupon;
    }

    public void setUpgradeCoupon(UpgradeCoupon upgradeCoupon) {
        this.upgradeCoupon = upgradeCoupon;
    }

    /**
     * Each read takes the next value in the Parcel, so this sequence must mirror writeToParcel
     * line for line. One read out of place shifts every later field; for example, reading quantity
     * before percentString swaps the two.
     */
    protected Card(Parcel in) {
        id = in.readString();
        title = in.readString();
        currency = in.readString();
        fixedDisplay = in.readString();
        percentString = in.readString();
        quantity = in.readString();
        // readArrayList undoes writeList, rebuilding each element from its type tag, and returns
        // null when a null list was written.
        collapseCouponIds = in.readArrayList(Long.class.getClassLoader());
        applyType = in.readString();
        ruleString = in.readString();
        rules = in.createStringArrayList();
        // readValue undoes writeValue, which tags the type, so an absent Integer comes back null
        // instead of 0.
        redeemPoints = (Integer) in.readValue(Integer.class.getClassLoader());
        wechatId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans travel as one byte each. Any nonzero byte reads as true, so the 1 written for
        // true and the 0 for false round-trip.
        newOnlyType = in.readByte() != 0;
        loyalOnlyType = in.readByte() != 0;
        // readParcelable reads the class name written by writeParcelable, loads it with this
        // loader and calls its CREATOR. A part written as null reads back null.
        membershipInfo = in.readParcelable(MembershipInfo.class.getClassLoader());
        couponPackage = in.readParcelable(CouponPackage.class.getClassLoader());
        upgradeCoupon = in.readParcelable(UpgradeCoupon.class.getClassLoader());
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(currency);
        dest.writeString(fixedDisplay);
        dest.writeString(percentString);
        dest.writeString(quantity);
        // writeList writes the size and then each Long with a type tag, which readArrayList needs
        // to rebuild them.
        dest.writeList(collapseCouponIds);
        dest.writeString(applyType);
        dest.writeString(ruleString);
        dest.writeStringList(rules);
        // Uses writeValue rather than writeInt so that a null Integer can be written.
        dest.writeValue(redeemPoints);
        dest.writeValue(wechatId);
        // true becomes 1 and false becomes 0. For example, a new-customer-only card writes 1 here
        // and, if it is not also loyal-only, 0 next.
        dest.writeByte((byte) (newOnlyType ? 1 : 0));
        dest.writeByte((byte) (loyalOnlyType ? 1 : 0));
        // flags is passed down so the nested parts are written under the same write flags.
        dest.writeParcelable(membershipInfo, flags);
        dest.writeParcelable(couponPackage, flags);
        dest.writeParcelable(upgradeCoupon, flags);
    }

    /**
     * 0 means no file descriptors among the parceled contents, nested parts included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a Card, for example from a Bundle.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        // Returns an array of nulls of the asked size, filled by the caller.
        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    /**
     * Upgrade (swell) part of a super coupon.
     */
    public static class UpgradeCoupon implements Parcelable {
        /** highest amount the coupon can swell to */
        @SerializedName("highestUpgradeAmount")
        private String highestUpgradeAmount;
        /**
         * Display text paired with highestUpgradeAmount. Both stay strings, and neither is checked
         * against the other.
         */
        @SerializedName("highestUpgradeAmountDesc")
        private String highestUpgradeAmountDesc;
        /** the coupon has already swelled */
        @SerializedName("upgraded")
        private boolean upgraded;
        /** text of the merchant subsidy after swelling */
        @SerializedName("merchantSubsidy")
        private String merchantSubsidy;
        @SerializedName("merchantSubsidyAmount")
        private String merchantSubsidyAmount;
        @SerializedName("superCouponCategory")
        private String superCouponCategory;
        /** first upgrade amount of a super coupon package */
        @SerializedName("superCouponPackageFirstUpgradeAmount")
        private String superCouponPackageFirstUpgradeAmount;
        @SerializedName("upgradeTips")
        private String upgradeTips;
        @SerializedName("upgradedDesc")
        private String upgradedDesc;

        /**
         * Gson builds through this, and upgraded stays false when its key is absent.
         */
        public UpgradeCoupon() {
        }

        public String getHighestUpgradeAmount() {
            return highestUpgradeAmount;
        }

        public void setHighestUpgradeAmount(String highestUpgradeAmount) {
            this.highestUpgradeAmount = highestUpgradeAmount;
        }

        public String getHighestUpgradeAmountDesc() {
            return highestUpgradeAmountDesc;
        }

        public void setHighestUpgradeAmountDesc(String highestUpgradeAmountDesc) {
            this.highestUpgradeAmountDesc = highestUpgradeAmountDesc;
        }

        /**
         * Returns false both when the key is absent and when the server sends false.
         */
        public boolean isUpgraded() {
            return upgraded;
        }

        public void setUpgraded(boolean upgraded) {
            this.upgraded = upgraded;
        }

        public String getMerchantSubsidy() {
            return merchantSubsidy;
        }

        public void setMerchantSubsidy(String merchantSubsidy) {
            this.merchantSubsidy = merchantSubsidy;
        }

        public String getMerchantSubsidyAmount() {
            return merchantSubsidyAmount;
        }

        public void setMerchantSubsidyAmount(String merchantSubsidyAmount) {
            this.merchantSubsidyAmount = merchantSubsidyAmount;
        }

        public String getSuperCouponCategory() {
            return superCouponCategory;
        }

        public void setSuperCouponCategory(String superCouponCategory) {
            this.superCouponCategory = superCouponCategory;
        }

        public String getSuperCouponPackageFirstUpgradeAmount() {
            return superCouponPackageFirstUpgradeAmount;
        }

        public void setSuperCouponPackageFirstUpgradeAmount(String superCouponPackageFirstUpgradeAmount) {
            this.superCouponPackageFirstUpgradeAmount = superCouponPackageFirstUpgradeAmount;
        }

        public String getUpgradeTips() {
            return upgradeTips;
        }

        public void setUpgradeTips(String upgradeTips) {
            this.upgradeTips = upgradeTips;
        }

        public String getUpgradedDesc() {
            return upgradedDesc;
        }

        public void setUpgradedDesc(String upgradedDesc) {
            this.upgradedDesc = upgradedDesc;
        }

        /**
         * Two parts are equal when all nine fields match. Objects.equals counts two nulls as
         * equal, so two parts that both lack upgradeTips but agree on everything else are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // plain UpgradeCoupon.
            if (o == null || getClass() != o.getClass()) return false;
            UpgradeCoupon that = (UpgradeCoupon) o;
            return Objects.equals(highestUpgradeAmount, that.highestUpgradeAmount)
                    && Objects.equals(highestUpgradeAmountDesc, that.highestUpgradeAmountDesc)
                    && upgraded == that.upgraded
                    && Objects.equals(merchantSubsidy, that.merchantSubsidy)
                    && Objects.equals(merchantSubsidyAmount, that.merchantSubsidyAmount)
                    && Objects.equals(superCouponCategory, that.superCouponCategory)
                    && Objects.equals(superCouponPackageFirstUpgradeAmount, that.superCouponPackageFirstUpgradeAmount)
                    && Objects.equals(upgradeTips, that.upgradeTips)
                    && Objects.equals(upgradedDesc, that.upgradedDesc);
        }

        /**
         * Hashes the same nine fields as equals, so equal parts land in the same hash bucket.
         * Objects.hash boxes upgraded.
         */
        @Override
        public int hashCode() {
            return Objects.hash(highestUpgradeAmount, highestUpgradeAmountDesc, upgraded, merchantSubsidy, merchantSubsidyAmount, superCouponCategory, superCouponPackageFirstUpgradeAmount, upgradeTips, upgradedDesc);
        }

        /**
         * Mirrors writeToParcel. upgraded is the one byte-coded value, third in the sequence, and
         * any nonzero byte reads as true.
         */
        protected UpgradeCoupon(Parcel in) {
            highestUpgradeAmount = in.readString();
            highestUpgradeAmountDesc = in.readString();
            upgraded = in.readByte() != 0;
            merchantSubsidy = in.readString();
            merchantSubsidyAmount = in.readString();
            superCouponCategory = in.readString();
            superCouponPackageFirstUpgradeAmount = in.readString();
            upgradeTips = in.readString();
            upgradedDesc = in.readString();
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(highestUpgradeAmount);
            dest.writeString(highestUpgradeAmountDesc);
            // This single byte is read back as upgraded; moving it would misalign every string
            // after it.
            dest.writeByte((byte) (upgraded ? 1 : 0));
            dest.writeString(merchantSubsidy);
            dest.writeString(merchantSubsidyAmount);
            dest.writeString(superCouponCategory);
            dest.writeString(superCouponPackageFirstUpgradeAmount);
            dest.writeString(upgradeTips);
            dest.writeString(upgradedDesc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Card's readParcelable reaches this field to rebuild the upgrade part.
         */
        public static final Creator<UpgradeCoupon> CREATOR = new Creator<UpgradeCoupon>() {
            @Override
            public UpgradeCoupon createFromParcel(Parcel in) {
                return new UpgradeCoupon(in);
            }

            @Override
            public UpgradeCoupon[] newArray(int size) {
                return new UpgradeCoupon[size];
            }
        };
    }

    /**
     * Membership a member-only coupon needs.
     */
    public static class MembershipInfo implements Parcelable {
        /** price of the membership */
        @SerializedName("price")
        private String price;
        /** struck-through original price */
        @SerializedName("dashPrice")
        private String dashPrice;
        /** id of the membership coupon package */
        @SerializedName("couponPackageId")
        private String couponPackageId;
        /**
         * Nested Parcelable, written last with writeParcelable after the three strings.
         */
        @SerializedName("description")
        private Description description;

        /**
         * No-arg constructor for Gson; description stays null when its key is missing.
         */
        public MembershipInfo() {
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDashPrice() {
            return dashPrice;
        }

        public void setDashPrice(String dashPrice) {
            this.dashPrice = dashPrice;
        }

        public String getCouponPackageId() {
            return couponPackageId;
        }

        public void setCouponPackageId(String couponPackageId) {
            this.couponPackageId = couponPackageId;
        }

        public Description getDescription() {
            return description;
        }

        public void setDescription(Description description) {
            this.description = description;
        }

        /**
         * Reads the three strings and then the Description, in write order. readParcelable gives
         * null when no Description was written.
         */
        protected MembershipInfo(Parcel in) {
            price = in.readString();
            dashPrice = in.readString();
            couponPackageId = in.readString();
            description = in.readParcelable(Description.class.getClassLoader());
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeString(dashPrice);
            dest.writeString(couponPackageId);
            // writeParcelable also writes the class name, which readParcelable needs to find
            // Description's CREATOR.
            dest.writeParcelable(description, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Looked up through Card's readParcelable when a membership part was written.
         */
        public static final Creator<MembershipInfo> CREATOR = new Creator<MembershipInfo>() {
            @Override
            public MembershipInfo createFromParcel(Parcel in) {
                return new MembershipInfo(in);
            }

            @Override
            public MembershipInfo[] newArray(int size) {
                return new MembershipInfo[size];
            }
        };
    }

    /**
     * Text shown for a membership coupon.
     */
    public static class Description implements Parcelable {
        /**
         * The only field, so a Description parcels as one string, and null text comes back null.
         */
        @SerializedName("text")
        private String text;

        public Description() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * A single read that matches the single write.
         */
        protected Description(Parcel in) {
            text = in.readString();
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds the Description nested inside MembershipInfo.
         */
        public static final Creator<Description> CREATOR = new Creator<Description>() {
            @Override
            public Description createFromParcel(Parcel in) {
                return new Description(in);
            }

            @Override
            public Description[] newArray(int size) {
                return new Description[size];
            }
        };
    }

    /**
     * Coupon package a coupon comes from.
     */
    public static class CouponPackage implements Parcelable {
        /**
         * Only the package id is kept. A package with a null id still parcels and comes back with
         * a null id.
         */
        @SerializedName("id")
        private String id;

        public CouponPackage() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * A single read that matches the single write in writeToParcel.
         */
        protected CouponPackage(Parcel in) {
            id = in.readString();
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reached through Card's readParcelable when a package part was written.
         */
        public static final Creator<CouponPackage> CREATOR = new Creator<CouponPackage>() {
            @Override
            public CouponPackage createFromParcel(Parcel in) {
                return new CouponPackage(in);
            }

            // Returns an array of nulls of the asked size.
            @Override
            public CouponPackage[] newArray(int size) {
                return new CouponPackage[size];
            }
        };
    }
}
