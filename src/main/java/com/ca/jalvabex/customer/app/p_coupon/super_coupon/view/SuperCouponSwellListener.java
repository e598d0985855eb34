package com.ca.jalvabex.customer.app.p_coupon.super_coupon.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData;

/**
 * What happened in the super coupon swell dialog. Every method has an empty default, so a caller
 * overrides only what it handles.
 */
public interface SuperCouponSwellListener {

    /**
     * The user chose to use the coupon as it is.
     *
     * @param couponId the coupon's id; left unannotated because listeners take it as String or
     *                 as String?
     */
    default void onUseCouponClicked(String couponId) {
    }

    /**
     * The coupon was swelled by the server.
     *
     * @param swelledData the coupon's new value, null when the server sent none
     * @param isDeityPack whether the coupon belongs to a deity pack
     */
    default void onCouponSwelled(@NonNull String couponId, @Nullable SuperCouponSwelledData swelledData, boolean isDeityPack) {
    }

    /**
     * The dialog was closed.
     */
    default void dialogDismiss() {
    }
}
