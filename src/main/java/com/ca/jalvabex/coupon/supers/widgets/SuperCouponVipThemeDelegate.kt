/*
 * Paints a coupon item in the VIP look. drawTheme sets the title, price, percent and rule texts to
 * one color resource and gives the use button a white label on a left-to-right gradient. It also
 * puts a top-to-bottom gradient card with a thin stroke behind clCouponCard. The card drawable is
 * built when the delegate is constructed, and the button drawable is built on the first drawTheme.
 * Both are then reused on every later call for this binding.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperCouponMultipleItemViewBinding
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

/**
 * VIP 会员状态展示的类型
 */
class SuperCouponVipThemeDelegate constructor(viewBinding: CouponSuperCouponMultipleItemViewBinding) :
    SuperCouponThemeDelegate(viewBinding) {

    /**
     * A two-color linear gradient with 10dp-converted corners, built once per delegate, so every
     * drawTheme call sets this same instance.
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
        // toInt truncates the converted stroke width, so any value below 1 becomes 0.
        setStroke(
            0.5f.dp2px().toInt(),
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_EFBF95
            )
        )
    }
    /**
     * Every call overwrites all seven properties, so an item repainted here keeps nothing of these
     * from an earlier theme.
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

        // The first access builds btnUseDrawable through lazy, and later calls reuse it.
        viewBinding.tvUseCoupon.backgroundDrawable = btnUseDrawable
        viewBinding.tvUseCoupon.textColor =
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FFFFFF
            )
        viewBinding.clCouponCard.background = itemBg
    }

    /**
     * lazy defers creation until drawTheme first reads it, after construction, so where it is
     * declared relative to drawTheme does not matter.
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
            // The gradient runs from the first color on the left to the second on the right, with
            // 6dp-converted corners.
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 6f.dp2px()
        }
    }
}
