/*
 * Supplies the 6dp rounded rectangle background, filled with one fixed color, for the super-member
 * coupon option button; the getter runs shapeDrawable on every read, so nothing is cached here.
 */
package com.ca.jalvabex.coupon.theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 超级会员券选项按钮的圆角背景shapeDrawable
 */
val sVipSuperCouponOptionBtnDrawable: Drawable
    get() {
        return shapeDrawable {
            cornerRadius = dp2px(6f)
            shape = GradientDrawable.RECTANGLE
            color =
                ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_5E3F13)
        }
    }
