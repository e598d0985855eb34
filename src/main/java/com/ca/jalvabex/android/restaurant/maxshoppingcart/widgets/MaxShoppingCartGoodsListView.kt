/*
 * A vertical list of cart goods that passes a tapped item to a callback set by the caller. The
 * adapter is created lazily and attached in initView during construction. After that, bindData
 * either hides the view or stores the callback and submits the non-null items.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter.MaxShoppingCartGoodsListAdapter
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean

/**
 * 描述: 购物车商品列表
 */
class MaxShoppingCartGoodsListView@JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
): RecyclerView(context,attrs,defStyleAttr) {

    private val goodsListAdapter by lazy {
        MaxShoppingCartGoodsListAdapter()
    }

    /**
     * Stays null until bindData gets at least one non-null item, so taps before then are ignored.
     * An empty bind keeps the earlier callback.
     */
    private var onGoodClick: ((goodInfo: MaxShoppingCartItemBean.CardItemsBean) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        addItemDecoration(object : RecyclerView.ItemDecoration() {})
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        // The bounds check drops a negative or out-of-range position, so items[position] cannot
        // throw.
        goodsListAdapter.setOnItemClickListener { adapter, _, position ->
            if (position >= 0 && position < adapter.items.size) {
                val info = adapter.items[position]
                onGoodClick?.invoke(info)
            }
        }
        this.adapter = goodsListAdapter
    }

    fun bindData(
        data : List<MaxShoppingCartItemBean.CardItemsBean>?,
        onGoodClick: (goodInfo: MaxShoppingCartItemBean.CardItemsBean) -> Unit,
    ) {
        if (!data.isNullOrEmpty()) {
            // A list such as [null, null] passes the check above but filters down to empty, so it
            // also reaches the hide at the end.
            data.filterNotNull().takeIf { it.isEmpty().not() }?.let {
                isVisible = true
                this@MaxShoppingCartGoodsListView.onGoodClick = onGoodClick

                goodsListAdapter.submitList(it)
                // Returning here skips the hide below, which only runs when there is nothing to
                // show.
                return
            }
        }
        isGone = true
    }
}
