/*
 * Paints a CouponSuperCouponNormalItemViewBinding item in the VIP look, using the same color
 * resources and drawables that SuperCouponVipThemeDelegate applies to the multiple-item binding.
 * drawTheme sets four text colors, gives the use button a white label on a horizontal gradient,
 * and puts a vertical gradient card with a thin stroke behind clCouponCard. The card drawable
 * exists from construction, the button drawable from the first drawTheme, and both are reused
 * afterwards.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperCouponNormalItemViewBinding
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

/**
 * Extends SuperCouponThemeDelegate2 with the normal-item binding, and that binding is the one
 * drawTheme repaints.
 */
class SuperCouponVipThemeDelegate2 constructor(viewBinding: CouponSuperCouponNormalItemViewBinding) :
    SuperCouponThemeDelegate2(viewBinding) {

    /**
     * A top-to-bottom gradient between two colors with a 10dp-converted radius, with one instance
     * per delegate.
     */
    private val itemBg: GradientDrawable = shapeDrawable {
        colors = intArrayOf(
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FFFCF5
            ),
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FFEECB
            )
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientType = GradientDrawable.LINEAR_GRADIENT
        cornerRadius = 10f.dp2px()
        // The width goes through toInt, which truncates, so a converted value under 1 becomes 0.
        setStroke(
            0.5f.dp2px().toInt(),
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_EFBF95
            )
        )
    }
    /**
     * Sets each of the seven properties on every call, so no value from an earlier theme on this
     * binding is left behind.
     */
    override fun drawTheme(coupon: Coupon) {
        viewBinding.tvCouponTitle.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_572800
            )
        viewBinding.tvCouponPrice.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_572800
            )
        viewBinding.tvCouponPercent.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_572800
            )
        viewBinding.tvCouponRule.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_572800
            )

        // btnUseDrawable is built on the first call only.
        viewBinding.tvUseCoupon.backgroundDrawable = btnUseDrawable
        viewBinding.tvUseCoupon.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FFFFFF
            )
        viewBinding.clCouponCard.background = itemBg
    }

    /**
     * lazy postpones creation until drawTheme needs it, and the same drawable is reused after
     * that.
     */
    private val btnUseDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FF612A
                ),
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FA2AB3
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 6f.dp2px()
        }
    }
}
