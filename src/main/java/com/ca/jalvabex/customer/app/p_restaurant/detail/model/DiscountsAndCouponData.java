/*
 * Holds the coupon and discount rows of the discounts dialog and parcels them. The three
 * StoreOffersViewTypeBean lists go through readRows and writeRows, which put a presence int before
 * each list. The point recharge rows use the typed-list calls of VoucherCouponsUIModuleBean, and
 * the sharing explanation is a nested Parcelable. The Parcel constructor reads the five fields in
 * the order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsUIModuleBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon and discount part of the discounts dialog: the member coupons, the normal coupons,
 * the activity discounts, the point recharge coupons (shown among the vouchers) and the voucher
 * sharing explanation.
 */
public class DiscountsAndCouponData implements Parcelable {
    private List<StoreOffersViewTypeBean> vipCouponList;
    private List<StoreOffersViewTypeBean> normalCouponList;
    private List<StoreOffersViewTypeBean> discountsList;
    private List<VoucherCouponsUIModuleBean> pointRechargeList;
    private VoucherSharingDescBean voucherSharingDesc;

    public DiscountsAndCouponData(List<StoreOffersViewTypeBean> vipCouponList,
                                  List<StoreOffersViewTypeBean> normalCouponList,
                                  List<StoreOffersViewTypeBean> discountsList,
                                  List<VoucherCouponsUIModuleBean> pointRechargeList,
                                  VoucherSharingDescBean voucherSharingDesc) {
        this.vipCouponList = vipCouponList;
        this.normalCouponList = normalCouponList;
        this.discountsList = discountsList;
        this.pointRechargeList = pointRechargeList;
        this.voucherSharingDesc = voucherSharingDesc;
    }

    public List<StoreOffersViewTypeBean> getVipCouponList() {
        return vipCouponList;
    }

    public List<StoreOffersViewTypeBean> getNormalCouponList() {
        return normalCouponList;
    }

    public List<StoreOffersViewTypeBean> getDiscountsList() {
        return discountsList;
    }

    public List<VoucherCouponsUIModuleBean> getPointRechargeList() {
        return pointRechargeList;
    }

    public VoucherSharingDescBean getVoucherSharingDesc() {
        return voucherSharingDesc;
    }

    /**
     * Member or normal coupons exist: the dialog shows its coupon tab.
     */
    public boolean isHaveCouponData() {
        // Either list with at least one row is enough: vip null and normal with one row gives
        // true; both null or empty gives false.
        return (vipCouponList != null && !vipCouponList.isEmpty())
                || (normalCouponList != null && !normalCouponList.isEmpty());
    }

    /**
     * Activity discounts exist: the dialog shows its activity tab.
     */
    public boolean isHaveDiscountData() {
        return discountsList != null && !discountsList.isEmpty();
    }

    /**
     * The coupon rows are written with writeList, so they are read back with this class's loader.
     */
    protected DiscountsAndCouponData(Parcel in) {
        // Three readRows calls in the order the lists are written: vip, normal, discounts;
        // swapping either side's order would load rows into the wrong list.
        vipCouponList = readRows(in);
        normalCouponList = readRows(in);
        discountsList = readRows(in);
        pointRechargeList = in.createTypedArrayList(VoucherCouponsUIModuleBean.CREATOR);
        voucherSharingDesc = in.readParcelable(VoucherSharingDescBean.class.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    private static List<StoreOffersViewTypeBean> readRows(Parcel in) {
        // A 0 means the list was null, so null comes back rather than an empty list.
        if (in.readInt() == 0) {
            return null;
        }
        List<StoreOffersViewTypeBean> list = new ArrayList<>();
        // readList reads each row with readValue into the new list.
        in.readList(list, DiscountsAndCouponData.class.getClassLoader());
        return list;
    }

    private static void writeRows(Parcel dest, List<StoreOffersViewTypeBean> list) {
        // Example: null writes only 0; an empty list writes 1 then a size of 0, and reads back as
        // an empty list.
        if (list == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // writeList writes each row with writeValue, so the row class must be a type Parcel
            // can write that way, or writing throws.
            dest.writeList(list);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeRows(dest, vipCouponList);
        writeRows(dest, normalCouponList);
        writeRows(dest, discountsList);
        // A null point recharge list is written as a -1 count and read back as null.
        dest.writeTypedList(pointRechargeList);
        dest.writeParcelable(voucherSharingDesc, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountsAndCouponData> CREATOR = new Creator<DiscountsAndCouponData>() {
        @Override
        public DiscountsAndCouponData createFromParcel(Parcel in) {
            return new DiscountsAndCouponData(in);
        }

        @Override
        public DiscountsAndCouponData[] newArray(int size) {
            return new DiscountsAndCouponData[size];
        }
    };
}
