/*
 * Renders a map bubble that shows an address name, optionally with a tag beside it. initViews
 * builds the tag's background once and turns off child and padding clipping, which lets children
 * draw outside their bounds. initData then shows or hides the whole view and switches between two
 * layouts. With the tag shown, the name's shadow layout gets a zero first radius, and the name
 * gets a minimum width and start alignment. Without the tag, all four radii are 8dp and the text
 * is centred.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateAddressMapBubbleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

class OrderCreateAddressMapBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<OrderCreateAddressMapBubbleViewLayoutBinding, OrderCreateAddressMapBubbleViewData>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): OrderCreateAddressMapBubbleViewLayoutBinding {
        return OrderCreateAddressMapBubbleViewLayoutBinding.inflate(this.context.inflater, this)
    }

    override fun initViews() {
        viewBinding.tvMapCenterAddressTag.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_DEFCFC))
            val leftBottom = 20f.dp2px()
            val rightBottom = 45f.dp2px()
            val leftRight = 10f.dp2px()
            // Radii are x/y pairs per corner, starting at top-left. Top-left is 10dp both ways,
            // top-right is elliptical at 20dp by 45dp, and both bottom corners are square, despite
            // the variable names.
            setCornerRadii(
                floatArrayOf(
                    leftRight,
                    leftRight,
                    leftBottom,
                    rightBottom,
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
        clipChildren = false
        clipToPadding = false
    }

    override fun initData(data: OrderCreateAddressMapBubbleViewData?) {
        // Null data, or a null, empty or blank name, falls to the elvis branch and hides the whole
        // view. run yields Unit, so GONE applies only when takeIf returns null.
        data?.takeIf { it.addressName.isNotNullOrEmptyOrBlank() }?.run {
            this@OrderCreateAddressMapBubbleView.visibility = VISIBLE
            viewBinding.tvMapCenterAddressName.text = addressName
            if (isShowTag) {
                viewBinding.tvMapCenterAddressTag.visibility = VISIBLE
                val padding = 8f.dp2px()
                // The first of the four values is 0 and the other three are 8dp, matching the tag
                // sitting against that side.
                viewBinding.addressNameShadowLayout.updateRadius(0f, padding, padding, padding)
                viewBinding.tvMapCenterAddressName.minimumWidth = 90.dp2px()
                viewBinding.tvMapCenterAddressName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                viewBinding.tvMapCenterAddressTag.visibility = GONE
                val padding = 8f.dp2px()
                viewBinding.addressNameShadowLayout.updateRadius(padding, padding, padding, padding)
                // Resetting to 0 undoes the 90dp set in the tag branch when the same view is
                // rebound with different data.
                viewBinding.tvMapCenterAddressName.minimumWidth = 0
                viewBinding.tvMapCenterAddressName.gravity = Gravity.CENTER
            }
        } ?: run { visibility = GONE }
    }
}
