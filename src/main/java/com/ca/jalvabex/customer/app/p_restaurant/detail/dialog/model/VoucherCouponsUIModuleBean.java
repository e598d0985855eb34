package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.model.coupon.VoucherPackagesBean;

/**
 * One row of the voucher list in the discounts dialog: its type (the VoucherCouponsAdapter view
 * types: 10 title, 11 voucher pack, 12 voucher, 13 point recharge coupon, 14 outer title, 15 deity
 * pack, 16 receivable voucher) and the data of that row. Each typed getter gives the data when it
 * is of its type, else null.
 */
public class VoucherCouponsUIModuleBean implements Parcelable {
    public static final int TITLE_TYPE = 10;
    public static final int PACKAGE_TYPE = 11;
    public static final int COUPON_TYPE = 12;
    public static final int POINT_RECHARGE_TYPE = 13;
    public static final int OUT_TITLE_TYPE = 14;
    public static final int DEITY_PACK_TYPE = 15;
    public static final int CAN_RECEIVE_TYPE = 16;

    private final int type;
    private Object data;

    public VoucherCouponsUIModuleBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the row's data and keeps its type, e.g. a new text for an outer title.
     */
    public void changeData(Object data) {
        this.data = data;
    }

    public boolean isTitleType() {
        return type == TITLE_TYPE;
    }

    public boolean isPackageType() {
        return type == PACKAGE_TYPE;
    }

    public boolean isCouponType() {
        return type == COUPON_TYPE;
    }

    public boolean isPointRechargeType() {
        return type == POINT_RECHARGE_TYPE;
    }

    public boolean isOutTitleType() {
        return type == OUT_TITLE_TYPE;
    }

    public boolean isDeityPackType() {
        return type == DEITY_PACK_TYPE;
    }

    public boolean isCanReceiveType() {
        return type == CAN_RECEIVE_TYPE;
    }

    public VoucherTitleBean getVoucherTitleBean() {
        return data instanceof VoucherTitleBean ? (VoucherTitleBean) data : null;
    }

    public VoucherPackagesBean getPackageBean() {
        return data instanceof VoucherPackagesBean ? (VoucherPackagesBean) data : null;
    }

    public Coupon getCouponBean() {
        return data instanceof Coupon ? (Coupon) data : null;
    }

    public DeityPackModel getDeityPackBean() {
        return data instanceof DeityPackModel ? (DeityPackModel) data : null;
    }

    public StoreOffersBean getPointRechargeBean() {
        return data instanceof StoreOffersBean ? (StoreOffersBean) data : null;
    }

    protected VoucherCouponsUIModuleBean(Parcel in) {
        type = in.readInt();
        data = in.readValue(VoucherCouponsUIModuleBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoucherCouponsUIModuleBean> CREATOR = new Creator<VoucherCouponsUIModuleBean>() {
        @Override
        public VoucherCouponsUIModuleBean createFromParcel(Parcel in) {
            return new VoucherCouponsUIModuleBean(in);
        }

        @Override
        public VoucherCouponsUIModuleBean[] newArray(int size) {
            return new VoucherCouponsUIModuleBean[size];
        }
    };
}
