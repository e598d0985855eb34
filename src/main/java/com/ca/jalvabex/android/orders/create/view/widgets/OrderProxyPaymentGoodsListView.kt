package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.android.orders.create.view.adapter.OrderProxyPaymentGoodListAdapter
import com.ca.jalvabex.model.order.create.OrderProxyPaymentGoodsItemModel

/**
 * 代付页商品列表: one row per goods item, stacked vertically.
 */
class OrderProxyPaymentGoodsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr) {

    private val goodsAdapter = OrderProxyPaymentGoodListAdapter(this)

    init {
        orientation = VERTICAL
        adapter = goodsAdapter
    }

    /**
     * Replaces the rows; a null or empty list leaves the view empty.
     */
    fun updateGoodsList(list: List<OrderProxyPaymentGoodsItemModel>?) {
        goodsAdapter.updateGoodsList(list)
    }
}
