/*
 * Paints a coupon item in the VIP theme: one shared color for all four labels, a gradient card
 * with a thin border, and an imported button drawable with light text. It has the same contract as
 * the normal delegate: build it with a binding, then call drawTheme.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.coupon.theme.sVipSuperCouponOptionBtnDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.AllianceCouponMultipleItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon

class SuperCouponVipThemeDelegate(viewBinding: AllianceCouponMultipleItemViewBinding) :
    SuperCouponThemeDelegate(viewBinding) {

    /**
     * Unlike the normal delegate's lazy drawables, this is built during construction. It reads the
     * view context from viewBinding, which the superclass has already stored, and fades from the
     * first color at the top to the second at the bottom.
     */
    private val itemBg = shapeDrawable {
        colors = intArrayOf(
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFCF5),
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFEECB)
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientType = GradientDrawable.LINEAR_GRADIENT
        cornerRadius = dp2px(10f)
        // setStroke takes an Int width, so toInt drops the fraction; for example, a dp2px result
        // of 1.5 gives a 1 px border.
        setStroke(dp2px(0.5f).toInt(), ContextCompat.getColor(viewBinding.root.context, R.color.common_color_EFBF95))
    }

    override fun drawTheme(coupon: Coupon) {
        viewBinding.run {
            tvCouponTitle.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800))
            tvCouponPrice.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800))
            tvCouponPercent.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800))
            tvCouponRule.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800))
            tvUseCoupon.run {
                // Taken from an imported value rather than built by this delegate, unlike the card
                // background.
                background = sVipSuperCouponOptionBtnDrawable
                setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFEECC))
            }
            viewBinding.root.background = itemBg
        }
    }
}
