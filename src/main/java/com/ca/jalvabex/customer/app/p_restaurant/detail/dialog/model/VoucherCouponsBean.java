/*
 * Holds the voucher rows of the discounts dialog and parcels them with the largest discount and
 * the pack page's store data. The constructor sets only the rows and maxDiscount. restaurantSn and
 * shippingType stay null until RestaurantDiscountsDialogModule sets them on build. The two check
 * methods read the rows without changing them.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The voucher part of the discounts dialog: its rows (see VoucherCouponsUIModuleBean), the
 * largest voucher discount for the tab, and the store sn and shipping type a voucher pack opens
 * its detail page with.
 */
public class VoucherCouponsBean implements Parcelable {
    private List<VoucherCouponsUIModuleBean> voucherCouponsList;
    private String maxDiscount;
    private String restaurantSn;
    private String shippingType;

    public VoucherCouponsBean(List<VoucherCouponsUIModuleBean> voucherCouponsList, String maxDiscount) {
        this.voucherCouponsList = voucherCouponsList;
        this.maxDiscount = maxDiscount;
    }

    public List<VoucherCouponsUIModuleBean> getVoucherCouponsList() {
        return voucherCouponsList;
    }

    public void setVoucherCouponsList(List<VoucherCouponsUIModuleBean> voucherCouponsList) {
        this.voucherCouponsList = voucherCouponsList;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public String getRestaurantSn() {
        return restaurantSn;
    }

    public void setRestaurantSn(String restaurantSn) {
        this.restaurantSn = restaurantSn;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    /**
     * Null and empty both count as no data.
     */
    public boolean isHaveData() {
        return voucherCouponsList != null && !voucherCouponsList.isEmpty();
    }

    public boolean isHavePackageCoupons() {
        // A null row list counts as having no pack.
        if (voucherCouponsList == null) {
            return false;
        }
        // Returns at the first pack row and skips null rows: rows [title, pack, voucher] give true
        // at the second; [title, null] gives false.
        for (VoucherCouponsUIModuleBean bean : voucherCouponsList) {
            if (bean != null && bean.isPackageType()) {
                return true;
            }
        }
        return false;
    }

    protected VoucherCouponsBean(Parcel in) {
        // Must mirror writeToParcel's order; writeTypedList writes a null list as a -1 count,
        // which createTypedArrayList turns back into null.
        voucherCouponsList = in.createTypedArrayList(VoucherCouponsUIModuleBean.CREATOR);
        maxDiscount = in.readString();
        restaurantSn = in.readString();
        shippingType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each row is written with the row class's own writeToParcel, so each row's data must
        // itself be a type Parcel.writeValue accepts.
        dest.writeTypedList(voucherCouponsList);
        dest.writeString(maxDiscount);
        dest.writeString(restaurantSn);
        dest.writeString(shippingType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoucherCouponsBean> CREATOR = new Creator<VoucherCouponsBean>() {
        @Override
        public VoucherCouponsBean createFromParcel(Parcel in) {
            return new VoucherCouponsBean(in);
        }

        @Override
        public VoucherCouponsBean[] newArray(int size) {
            return new VoucherCouponsBean[size];
        }
    };
}
