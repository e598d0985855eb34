package com.ca.jalvabex.customer.app.p_order.create.view.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.ca.jalvabex.customer.R

/**
 * Look of the coupon rows of the create-order coupon-package card: the normal (red) package or the
 * VIP (black) package, with the same resources as the confirm-order package card.
 */
enum class CouponPackageListStyleEnum(
    @DrawableRes val leftBg: Int,
    @DrawableRes val rightBg: Int,
    @ColorRes val leftTextColor: Int,
    @ColorRes val rightTextColor: Int,
    @DrawableRes val multiIcon: Int
) {
    STYLE_NORMAL(
        R.mipmap.bg_coupons_package_item_left,
        R.mipmap.bg_coupons_package_item_right,
        R.color.color_FF4640,
        R.color.color_FFFFFF,
        R.mipmap.icon_multi_red
    ),
    STYLE_VIP(
        R.mipmap.bg_vip_coupons_package_item_left,
        R.mipmap.bg_vip_coupons_package_item_right,
        R.color.color_000000,
        R.color.color_000000,
        R.drawable.common_icon_multi_black
    )
}
