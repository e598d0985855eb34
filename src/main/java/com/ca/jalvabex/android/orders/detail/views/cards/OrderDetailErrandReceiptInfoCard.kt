/*
 * Shows an errand order's receipt as a title, a product list and an itemized expenses view, all
 * fed from one receipt model. initViews gives the card its rounded background, bottom padding and
 * vertical layout. initData hides the card for a null model. Otherwise it passes only the contents
 * to the product list and the whole model to the expenses view.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailErrandReceiptInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.detail.OrderDetailReceiptInfoModel

class OrderDetailErrandReceiptInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderDetailErrandReceiptInfoCardLayoutBinding, OrderDetailReceiptInfoModel>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): OrderDetailErrandReceiptInfoCardLayoutBinding {
        return OrderDetailErrandReceiptInfoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The background is a shape drawable with 12dp corners, filled with the
        // common_color_FFFFFF color resource.
        background = shapeDrawable {
            setCornerRadius(dp2px(12f))
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        }
        // Only the bottom gets padding, 14dp, so the top and sides of the child views reach the
        // background edge.
        setPadding(0, 0, 0, dp2px(14))
        orientation = VERTICAL
    }

    override fun initData(data: OrderDetailReceiptInfoModel?) {
        if (data == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            viewBinding.tvTitle.text = data.title
            viewBinding.orderProductListView.updateViewData(data.contents)
            viewBinding.orderItemizedExpensesView.updateViewWithData(data)
        }
    }
}
