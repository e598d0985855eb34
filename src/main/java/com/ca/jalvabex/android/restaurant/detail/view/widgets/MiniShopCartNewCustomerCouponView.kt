package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MiniShopCartNewCustomerCouponViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * Shows a cart coupon row. Non-null data fills in the title and a button whose look depends on
 * whether the coupon is already received, and null data hides the row.
 */
class MiniShopCartNewCustomerCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<MiniShopCartNewCustomerCouponViewBinding, CartCouponInfo>(
    context, attrs
) {
    /**
     * Built on first use by an unreceived coupon, then reused as the button background on every
     * later unreceived update, so those updates all share one drawable.
     */
    private val couponDrawable: GradientDrawable by lazy {
        shapeDrawable {
            cornerRadius = dp2px(15f).toFloat()
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context,R.color.common_color_FD8679),
                ContextCompat.getColor(context,R.color.common_color_FB4E44)
            )
            shape = GradientDrawable.RECTANGLE
        }
    }

    override fun createViewBinding() = MiniShopCartNewCustomerCouponViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    override fun initViews() {

        // A two-argument binding inflate is only generated for merge layouts, whose root is the
        // parent passed in, so this gradient lands on this view itself. It is applied once here,
        // while the button is restyled on each update.
        viewBinding.root.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEAF0),
                ContextCompat.getColor(context,R.color.common_color_FDF4EA)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * Null data hides the row with GONE, so it takes no layout space. Any later non-null data
     * makes it visible again and refreshes its contents.
     */
    override fun initData(data: CartCouponInfo?) {
        if (data != null) {
            visibility = View.VISIBLE
            updateInfo(data)
        } else {
            visibility = View.GONE
        }
    }

    private fun updateInfo(info: CartCouponInfo) {

        with(viewBinding) {
            couponDiscountInfoView.text = info.title.getFTHtmlFormatValue()

            // Each property that differs between the two states is set in both branches, so
            // switching states does not keep the old padding, text size or color.
            couponReceive.apply {
                gravity = Gravity.CENTER
                height = dp2px(20)
                // isReceived is nullable, and only an explicit true shows the received state, so
                // null falls through to the claim button.
                if (info.isReceived == true) {
                    text = context.getString(R.string.restaurant_details_coupon_received)
                    horizontalPadding = dp2px(0)
                    textSize = 12f
                    textColor = context.getCompatColor(R.color.common_color_666666)
                    // A transparent background color replaces any gradient drawable left over from
                    // an earlier unreceived state.
                    backgroundColor = context.getCompatColor(R.color.transparent)
                } else {
                    text = context.getString(R.string.restaurant_details_coupon_get)
                    // The 12 dp side padding gives the label room inside the gradient pill, while
                    // received text has no padding.
                    horizontalPadding = dp2px(12)
                    textSize = 11f
                    textColor = context.getCompatColor(R.color.common_color_FFFFFF)
                    background = couponDrawable
                }

            }
        }
    }
}
