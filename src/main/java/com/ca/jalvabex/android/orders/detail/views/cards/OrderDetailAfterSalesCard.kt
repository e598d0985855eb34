/*
 * Shows an after-sales card: it inflates its binding into itself, gives itself fixed padding and a
 * rounded white background, and fills three text fields from the bound bean. A null bean sets the
 * card to GONE so it takes no space, and a non-null bean makes it visible again, so the same view
 * can be rebound as data appears or goes away.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailAfterSalesCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.detail.OrderDetailAfterSalesCardBean

class OrderDetailAfterSalesCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailAfterSalesCardLayoutBinding, OrderDetailAfterSalesCardBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): OrderDetailAfterSalesCardLayoutBinding {
        return OrderDetailAfterSalesCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Values are in dp, converted to pixels: 12 left, 14 top, 9 right, 12 bottom.
        setPadding(dp2px(12), dp2px(14), dp2px(9), dp2px(12))
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
    }

    override fun initData(data: OrderDetailAfterSalesCardBean?) {
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.afterSalesDesc.text = data.desc
            viewBinding.afterSalesTitle.text = data.title
            viewBinding.afterSalesProgress.text = data.link
        } else {
            visibility = View.GONE
        }
    }
}
