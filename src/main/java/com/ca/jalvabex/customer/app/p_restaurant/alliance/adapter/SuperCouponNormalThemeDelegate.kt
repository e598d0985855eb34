/*
 * Paints a coupon item in the standard theme: four label colors, a white rounded card, and a
 * gradient button with white text. Callers build it with an item binding and call drawTheme. It
 * changes only colors and backgrounds, never text.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.AllianceCouponMultipleItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon

class SuperCouponNormalThemeDelegate(viewBinding: AllianceCouponMultipleItemViewBinding) :
    SuperCouponThemeDelegate(viewBinding) {

    /**
     * Built once per delegate, on the first drawTheme call, from the application context rather
     * than the view's. The gradient runs from the first color on the left to the second on the
     * right, with dp2px(6f) corners.
     */
    private val btnUseDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF612A),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FA2AB3)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = dp2px(6f)
        }
    }

    /**
     * Also lazy: a solid white fill with dp2px(12f) corners, used as the whole item's background.
     */
    private val itemBgDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
            cornerRadius = dp2px(12f)
        }
    }

    /**
     * Sets the same five text colors and two backgrounds as the VIP delegate, so running either
     * one overwrites everything the other set on these views.
     */
    override fun drawTheme(coupon: Coupon) {
        viewBinding.run {
            tvCouponTitle.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_333333))
            tvCouponPrice.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF3333))
            tvCouponPercent.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF3333))
            tvCouponRule.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF3333))
            tvUseCoupon.run {
                background = btnUseDrawable
                setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
            }
            viewBinding.root.background = itemBgDrawable
        }
    }
}
