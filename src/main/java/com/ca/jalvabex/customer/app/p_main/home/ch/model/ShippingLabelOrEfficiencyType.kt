package com.ca.jalvabex.customer.app.p_main.home.ch.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.ca.jalvabex.customer.R

/**
 * 物流标签or效率时间标签
 */
enum class ShippingLabelOrEfficiencyType(
        @DrawableRes val bgDrawableRes: Int,
        val textSize: Float,
        val padding: Float,
        @ColorRes val textColorRes: Int
) {
    /**
     * LABEL and EXPRESS_DELIVERY use a drawable background and 4 padding; ETATIME uses a
     * transparent background and no padding.
     */
    LABEL(R.drawable.bg_f6f6f6_angle_4, 10f, 4f, R.color.common_color_666666),
    ETATIME(R.drawable.bg_transparency, 11f, 0f, R.color.common_color_808080),
    // 特快送标签
    EXPRESS_DELIVERY(R.drawable.resources_common_ecfdfd_4_shape, 10f, 4f, R.color.common_color_13C2C2)
}
