/*
 * Describes a package of one restaurant's coupons on sale, filled by Gson from the JSON keys in
 * the annotations and read through plain getters and setters. Two methods rewrite display text in
 * place: formatThreshold turns threshold into a prompt, and formatPackageTitle builds packageTitle
 * from voucherPackagePrice, so the getters afterwards return the formatted text. getCoupon gives
 * the package's first coupon. The bean is Parcelable: writeToParcel and the Parcel constructor
 * handle all twenty-four fields in one fixed order, so any new field must be added at the same
 * position in both.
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
 * A merchant voucher package: a bundle of one restaurant's coupons sold together.
 */
public class VoucherPackagesBean implements Parcelable {
    @SerializedName("packageId")
    private String packageId;
    /**
     * Replaced by the result of formatPackageTitle when that is called with a non-null format.
     */
    @SerializedName("packageTitle")
    private String packageTitle;
    /**
     * Written with writeTypedList and rebuilt through Coupon.CREATOR, so Coupon must stay
     * Parcelable; getCoupon reads its first element.
     */
    @SerializedName("couponList")
    private ArrayList<Coupon> couponList;
    @SerializedName("currency")
    private String currency;
    /** price of the package as the order page shows it */
    @SerializedName("voucherPackagePrice")
    private String voucherPackagePrice;
    /** price of the package as the package lists show it */
    @SerializedName("price")
    private String price;
    /** price of the coupons bought one by one */
    @SerializedName("originPrice")
    private String originPrice;
    @SerializedName("packageExplain")
    private String packageExplain;
    /** struck-through original price */
    @SerializedName("dashPrice")
    private String dashPrice;
    /** discount text, e.g. 20% off */
    @SerializedName("discount")
    private String discount;
    /** what the package saves on this order */
    @SerializedName("orderDiscountPrice")
    private String orderDiscountPrice;
    /** title with a placeholder for the saving */
    @SerializedName("formatPurchaseTitle")
    private String formatPurchaseTitle;
    @SerializedName("packageExplainV2")
    private String packageExplainV2;
    @SerializedName("packageTotalAmountTitle")
    private String packageTotalAmountTitle;
    @SerializedName("surpriseDiscount")
    private String surpriseDiscount;
    @SerializedName("overlayExplain")
    private String overlayExplain;
    @SerializedName("storeOnly")
    private String storeOnly;
    /** number of coupons in the package, as a numeric string */
    @SerializedName("totalQuantity")
    private String totalQuantity;
    /**
     * Overwritten by formatThreshold; after that call it holds the formatted prompt, not the raw
     * value.
     */
    @SerializedName("threshold")
    private String threshold;
    @SerializedName("tips")
    private String tips;
    @SerializedName("promotionTag")
    private String promotionTag;
    /** chosen on the order page */
    @SerializedName("selected")
    private boolean selected;
    /** The restaurant selling the package. */
    @SerializedName("restaurantId")
    private String restaurantId;
    /** type of the package, sent back with its id when the order shows it (DisplayedCouponPackageDTO) */
    @SerializedName("packageType")
    private Integer packageType;

    /**
     * Leaves every field null and selected false; Gson then sets the fields present in the JSON.
     */
    public VoucherPackagesBean() {
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the bean.
     */
    public ArrayList<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVoucherPackagePrice() {
        return voucherPackagePrice;
    }

    public void setVoucherPackagePrice(String voucherPackagePrice) {
        this.voucherPackagePrice = voucherPackagePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPackageExplain() {
        return packageExplain;
    }

    public void setPackageExplain(String packageExplain) {
        this.packageExplain = packageExplain;
    }

    public String getDashPrice() {
        return dashPrice;
    }

    public void setDashPrice(String dashPrice) {
        this.dashPrice = dashPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOrderDiscountPrice() {
        return orderDiscountPrice;
    }

    public void setOrderDiscountPrice(String orderDiscountPrice) {
        this.orderDiscountPrice = orderDiscountPrice;
    }

    public String getFormatPurchaseTitle() {
        return formatPurchaseTitle;
    }

    public void setFormatPurchaseTitle(String formatPurchaseTitle) {
        this.formatPurchaseTitle = formatPurchaseTitle;
    }

    public String getPackageExplainV2() {
        return packageExplainV2;
    }

    public void setPackageExplainV2(String packageExplainV2) {
        this.packageExplainV2 = packageExplainV2;
    }

    public String getPackageTotalAmountTitle() {
        return packageTotalAmountTitle;
    }

    public void setPackageTotalAmountTitle(String packageTotalAmountTitle) {
        this.packageTotalAmountTitle = packageTotalAmountTitle;
    }

    public String getSurpriseDiscount() {
        return surpriseDiscount;
    }

    public void setSurpriseDiscount(String surpriseDiscount) {
        this.surpriseDiscount = surpriseDiscount;
    }

    public String getOverlayExplain() {
        return overlayExplain;
    }

    public void setOverlayExplain(String overlayExplain) {
        this.overlayExplain = overlayExplain;
    }

    public String getStoreOnly() {
        return storeOnly;
    }

    public void setStoreOnly(String storeOnly) {
        this.storeOnly = storeOnly;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    /**
     * A primitive, so a missing selected key leaves it false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Same as isSelected(), for callers that read and write the selected property. */
    public boolean getSelected() {
        return selected;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    /** The first coupon of the package, or null when it has none. */
    public Coupon getCoupon() {
        // Guards both a null and an empty list: a package with coupons [A, B] returns A, one with
        // none returns null.
        return couponList == null || couponList.isEmpty() ? null : couponList.get(0);
    }

    /**
     * Puts the threshold into the given format string (its first argument), so the bean shows it
     * in a prompt; a format without an argument replaces the threshold.
     */
    public void formatThreshold(String format) {
        // A null format leaves threshold unchanged. Otherwise the old threshold is the only
        // argument: format "Spend %s" with threshold "10" gives "Spend 10", and a null threshold
        // is printed as "null" by %s. Because the result is stored back, a second call formats the
        // already formatted text, giving "Spend Spend 10".
        if (format != null) {
            threshold = String.format(java.util.Locale.getDefault(), format, threshold);
        }
    }

    /** Puts the package price into the given format string and makes the result the package title. */
    public void formatPackageTitle(String format) {
        if (format != null) {
            // Takes voucherPackagePrice, not price: format "Buy for %s" with voucherPackagePrice
            // "9.90" sets the title to "Buy for 9.90" and the earlier title is lost; a null format
            // changes nothing.
            packageTitle = String.format(java.util.Locale.getDefault(), format, voucherPackagePrice);
        }
    }

    protected VoucherPackagesBean(Parcel in) {
        packageId = in.readString();
        packageTitle = in.readString();
        // Rebuilds each Coupon through Coupon.CREATOR; a list written as null comes back null, not
        // empty.
        couponList = in.createTypedArrayList(Coupon.CREATOR);
        currency = in.readString();
        voucherPackagePrice = in.readString();
        price = in.readString();
        originPrice = in.readString();
        packageExplain = in.readString();
        dashPrice = in.readString();
        discount = in.readString();
        orderDiscountPrice = in.readString();
        formatPurchaseTitle = in.readString();
        packageExplainV2 = in.readString();
        packageTotalAmountTitle = in.readString();
        surpriseDiscount = in.readString();
        overlayExplain = in.readString();
        storeOnly = in.readString();
        totalQuantity = in.readString();
        threshold = in.readString();
        tips = in.readString();
        promotionTag = in.readString();
        // selected travels as one byte, 1 for true and 0 for false, matching the write side.
        selected = in.readByte() != 0;
        restaurantId = in.readString();
        // readValue keeps a null packageType null instead of turning it into 0.
        packageType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(packageTitle);
        // Third in the order, matching createTypedArrayList in the Parcel constructor;
        // writeTypedList also records a null list.
        dest.writeTypedList(couponList);
        dest.writeString(currency);
        dest.writeString(voucherPackagePrice);
        dest.writeString(price);
        dest.writeString(originPrice);
        dest.writeString(packageExplain);
        dest.writeString(dashPrice);
        dest.writeString(discount);
        dest.writeString(orderDiscountPrice);
        dest.writeString(formatPurchaseTitle);
        dest.writeString(packageExplainV2);
        dest.writeString(packageTotalAmountTitle);
        dest.writeString(surpriseDiscount);
        dest.writeString(overlayExplain);
        dest.writeString(storeOnly);
        dest.writeString(totalQuantity);
        dest.writeString(threshold);
        dest.writeString(tips);
        dest.writeString(promotionTag);
        // Stored as a byte that the Parcel constructor compares with 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(restaurantId);
        // writeValue tags the Integer's type, so null is preserved and readValue returns it
        // unchanged.
        dest.writeValue(packageType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild VoucherPackagesBean objects from a Parcel, for
     * example when one travels in an Intent.
     */
    public static final Creator<VoucherPackagesBean> CREATOR = new Creator<VoucherPackagesBean>() {
        @Override
        public VoucherPackagesBean createFromParcel(Parcel in) {
            return new VoucherPackagesBean(in);
        }

        @Override
        public VoucherPackagesBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel's array reads.
            return new VoucherPackagesBean[size];
        }
    };
}
