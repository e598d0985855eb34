/*
 * Shows a fixed receipt title above the restaurant name. The name row has a left-to-right gradient
 * background. initData hides the whole view when there is no bean or the receipt title is missing.
 * isCanSkipRestaurant decides both whether the arrow shows and whether the name row can be
 * clicked. Clicks on that row go to whatever block setOnStoreTitleClickBlock stored in clickBlock.
 * The listener reads clickBlock when the click happens, so the block can be set before or after
 * initData.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailStoreTitleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.order.detail.OrderDetailBean

/**
 * 订单 - 订单详情 - 详细条目
 */
internal class OrderDetailStoreTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderDetailStoreTitleViewLayoutBinding, OrderDetailBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until setOnStoreTitleClickBlock is called, and the safe call turns any click
     * before then into a no-op.
     */
    private var clickBlock: (() -> Unit)? = null

    override fun createViewBinding(): OrderDetailStoreTitleViewLayoutBinding {
        return OrderDetailStoreTitleViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        viewBinding.run {
            clRestaurantName.onNoDoubleClickListener {
                clickBlock?.invoke()
            }
            // Builds the row background as a linear gradient with 8dp corners, from
            // common_color_FCFCFC on the left to common_color_F8F8F8 on the right.
            clRestaurantName.background = shapeDrawable {
                cornerRadius = 8f.dp2px()
                colors = intArrayOf(
                    ContextCompat.getColor(clRestaurantName.context, R.color.common_color_FCFCFC),
                    ContextCompat.getColor(clRestaurantName.context, R.color.common_color_F8F8F8)
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
        }
    }


    override fun initData(data: OrderDetailBean?) {
        val restaurantType = data?.storeType
        val shippingType = data?.shippingType
        // The receipt title only gates visibility and is never displayed. A null receiptInfo or a
        // null, empty or blank title hides the view even when restaurantName is set.
        if (data == null || data.receiptInfo?.title.isNotNullOrEmptyOrBlank().not()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.run {
            tvTitle.text = context.getString(R.string.order_detail_receipt_title_text)
            tvRestaurantName.text = data.restaurantName
            // The arrow depends only on the store and shipping types. So with a non-CB store,
            // shipping type 1 and a blank restaurantName, the arrow shows while the row below is
            // not clickable.
            ivArrow.visibility =
                if (isCanSkipRestaurant(data.storeType, data.shippingType)) VISIBLE else GONE
            clRestaurantName.isClickable = data.restaurantName.isNotNullOrEmptyOrBlank()
                    && isCanSkipRestaurant(restaurantType, shippingType)
        }
    }

    /**
     * A CB store type returns false whatever the shipping type. Any other store type, including
     * null, passes only for shipping types 0, 1, 2, 12 or 13. For example, null and 12 gives true,
     * while a non-CB type with a null shipping type gives false.
     */
    private fun isCanSkipRestaurant(restaurantType: Int?, shippingType: Int?): Boolean {
        return when (restaurantType) {
            //如果订单的来源的是CB的话，则不能跳转
            RestaurantType.CB.value -> {
                false
            }
            else -> {
                // only these shipping types allow opening the store
                shippingType == 0
                        || shippingType == 1
                        || shippingType == 2
                        || shippingType == 12
                        || shippingType == 13
            }
        }
    }

    /**
     * Sets the callback invoked when the store title is clicked.
     */
    fun setOnStoreTitleClickBlock(block: () -> Unit) {
        clickBlock = block
    }
}
