/*
 * Applies the normal theme to one coupon item view: fixed text colors go on the title, price,
 * percent and rule labels, and the use button and card get shaped backgrounds. Both drawables are
 * built lazily from the binding's context the first time drawTheme reads them, then kept by this
 * delegate and reused on every later call. drawTheme works on the binding held by the base class
 * and can be called again whenever the item needs restyling.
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

internal class SuperCouponNormalThemeDelegate(viewBinding: CouponSuperCouponMultipleItemViewBinding) : SuperCouponThemeDelegate(viewBinding) {
    /**
     * Built once on first use and then shared, so repeated drawTheme calls assign the same
     * instance instead of allocating a new gradient each time.
     */
    private val btnUseDrawable: GradientDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF612A),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FA2AB3)
            )
            // With LEFT_RIGHT the first color in the array sits at the left edge and the second at
            // the right.
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = dp2px(6f)
        }
    }

    /**
     * Solid white rounded shape, cached like the button drawable; its 12f radius is double the
     * button's 6f.
     */
    private val itemBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FFFFFF
                )
            )
            cornerRadius = dp2px(12f)
        }
    }

    override fun drawTheme(coupon: Coupon) {
        viewBinding.apply {
            tvCouponTitle.textColor =
                ContextCompat.getColor(
                    root.context,
                    R.color.common_color_333333
                )
            tvCouponPrice.textColor =
                ContextCompat.getColor(
                    root.context,
                    R.color.common_color_FF3333
                )
            tvCouponPercent.textColor =
                ContextCompat.getColor(
                    root.context,
                    R.color.common_color_FF3333
                )
            tvCouponRule.textColor =
                ContextCompat.getColor(
                    root.context,
                    R.color.common_color_FF3333
                )
            tvUseCoupon.apply {
                // The cached drawable is assigned directly, so a later change to its state shows
                // wherever this delegate has set it.
                backgroundDrawable = btnUseDrawable
                textColor =
                    ContextCompat.getColor(
                        root.context,
                        R.color.common_color_FFFFFF
                    )
            }
            clCouponCard.background = itemBgDrawable
        }
    }
}
