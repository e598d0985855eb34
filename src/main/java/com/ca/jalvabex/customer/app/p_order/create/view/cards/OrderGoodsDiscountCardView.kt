/*
 * Wraps a single RecyclerView whose adapter draws the discount rows. updateViewWithData sets the
 * card's visibility from the list and passes the same list to the adapter.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderGoodsDiscountEntity
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.OrderCreateDiscountListAdapter

/**
 * The discounts of the restaurant's goods, one row each, a row with sub-discounts unfolding them
 * ([OrderCreateDiscountListAdapter]). No discounts hide the card.
 */
class OrderGoodsDiscountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One adapter for the card's whole life; each update goes through it rather than replacing it.
     */
    private val discountAdapter = OrderCreateDiscountListAdapter()

    init {
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is off, so drags on the list don't start nested scrolls with a
            // scrolling parent.
            isNestedScrollingEnabled = false
            adapter = discountAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun updateViewWithData(data: List<PreOrderGoodsDiscountEntity>?) {
        // The list is passed on even when it hides the card.
        visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
        discountAdapter.updateDiscountList(data)
    }
}
