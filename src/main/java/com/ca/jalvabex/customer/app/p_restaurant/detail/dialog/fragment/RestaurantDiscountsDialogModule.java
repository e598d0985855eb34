/*
 * Carries the data the restaurant discounts dialog opens with, in a form that survives a Parcel.
 * The Builder gathers seven values, and build passes it to the private constructor. That
 * constructor copies them into final fields and stamps the store sn and shipping type onto the
 * voucher bean. writeToParcel and the Parcel constructor move the same seven fields in the same
 * order, so adding a field means changing both. Every field may be null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.DiscountsAndCouponData;

/**
 * What the restaurant discounts dialog is opened with: its coupons, discounts and vouchers, the
 * restaurant they belong to, and whether the voucher tab starts selected. Built with [Builder].
 */
public class RestaurantDiscountsDialogModule implements Parcelable {
    private final DiscountsAndCouponData restaurantDetailDiscountBean;
    private final VoucherCouponsBean voucherCouponsListBean;
    private final String restaurantId;
    private final String sn;
    private final Integer shippingType;
    private final String rTraceId;
    private final Boolean defaultVoucherSelected;

    private RestaurantDiscountsDialogModule(Builder builder) {
        restaurantDetailDiscountBean = builder.restaurantDetailDiscountBean;
        voucherCouponsListBean = builder.voucherCouponsListBean;
        restaurantId = builder.restaurantId;
        sn = builder.sn;
        shippingType = builder.shippingType;
        rTraceId = builder.rTraceId;
        defaultVoucherSelected = builder.defaultVoucherSelected;
        // A voucher pack opens its detail page with the store's sn and shipping type.
        if (voucherCouponsListBean != null) {
            // The bean is the caller's own instance, so its sn and shipping type change in place,
            // and building again with another sn overwrites them.
            voucherCouponsListBean.setRestaurantSn(sn);
            // Shipping type 2 becomes "2"; a null type stays null, since String.valueOf on a null
            // Integer would give the text "null".
            voucherCouponsListBean.setShippingType(shippingType == null ? null : String.valueOf(shippingType));
        }
    }

    public DiscountsAndCouponData getRestaurantDetailDiscountBean() {
        return restaurantDetailDiscountBean;
    }

    public VoucherCouponsBean getVoucherCouponsListBean() {
        return voucherCouponsListBean;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getSn() {
        return sn;
    }

    public Integer getShippingType() {
        return shippingType;
    }

    public String getRTraceId() {
        return rTraceId;
    }

    public Boolean getDefaultVoucherSelected() {
        return defaultVoucherSelected;
    }

    /**
     * Reads in the exact order writeToParcel writes. The sn and shipping type are not stamped
     * again here; they come back inside the voucher bean, which parcels them itself.
     */
    protected RestaurantDiscountsDialogModule(Parcel in) {
        restaurantDetailDiscountBean = in.readParcelable(DiscountsAndCouponData.class.getClassLoader());
        voucherCouponsListBean = in.readParcelable(VoucherCouponsBean.class.getClassLoader());
        restaurantId = in.readString();
        sn = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue reads back as
        // null.
        shippingType = (Integer) in.readValue(Integer.class.getClassLoader());
        rTraceId = in.readString();
        defaultVoucherSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object, so a null bean is written and
        // read back as null.
        dest.writeParcelable(restaurantDetailDiscountBean, flags);
        dest.writeParcelable(voucherCouponsListBean, flags);
        dest.writeString(restaurantId);
        dest.writeString(sn);
        // writeValue rather than writeInt keeps a null shipping type and a null default-voucher
        // flag apart from any number or false.
        dest.writeValue(shippingType);
        dest.writeString(rTraceId);
        dest.writeValue(defaultVoucherSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<RestaurantDiscountsDialogModule> CREATOR = new Creator<RestaurantDiscountsDialogModule>() {
        @Override
        public RestaurantDiscountsDialogModule createFromParcel(Parcel in) {
            return new RestaurantDiscountsDialogModule(in);
        }

        @Override
        public RestaurantDiscountsDialogModule[] newArray(int size) {
            return new RestaurantDiscountsDialogModule[size];
        }
    };

    /**
     * Setters return the builder for chaining; a value never set stays null, and each build makes
     * a new module from the current values.
     */
    public static class Builder {
        private DiscountsAndCouponData restaurantDetailDiscountBean;
        private VoucherCouponsBean voucherCouponsListBean;
        private String restaurantId;
        private String sn;
        private Integer shippingType;
        private String rTraceId;
        private Boolean defaultVoucherSelected;

        public Builder setRestaurantDetailDiscountBean(DiscountsAndCouponData restaurantDetailDiscountBean) {
            this.restaurantDetailDiscountBean = restaurantDetailDiscountBean;
            return this;
        }

        public Builder setVoucherCouponsListBean(VoucherCouponsBean voucherCouponsListBean) {
            this.voucherCouponsListBean = voucherCouponsListBean;
            return this;
        }

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder setShippingType(Integer shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public Builder setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public Builder setDefaultVoucherSelected(Boolean defaultVoucherSelected) {
            this.defaultVoucherSelected = defaultVoucherSelected;
            return this;
        }

        public RestaurantDiscountsDialogModule build() {
            return new RestaurantDiscountsDialogModule(this);
        }
    }
}
