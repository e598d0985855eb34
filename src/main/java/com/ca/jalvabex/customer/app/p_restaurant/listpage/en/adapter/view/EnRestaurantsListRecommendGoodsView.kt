/*
 * A RecyclerView of recommended goods that lays out as a three-column grid unless the
 * is_wide_screen resource is true, then as a horizontal strip. bindData hands the list to a lazily
 * built adapter, and item clicks flow back out through the listener given to the setter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsRecommendGoodsAdapter

class EnRestaurantsListRecommendGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Stays null until the setter is called, so any click before then is ignored.
     */
    private var listener: EnRestaurantsListRecommendGoodsListener? = null

    private val recommendGoodsAdapter by lazy { EnRestaurantsRecommendGoodsAdapter() }

    init {

        if (!resources.getBoolean(R.bool.is_wide_screen)) {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        } else {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            setHasFixedSize(true)
        }

        // Positions outside the adapter's current items are dropped before the listener is called.
        recommendGoodsAdapter.setOnItemClickListener { adapter, _, position ->
            if (position >= 0 && position < adapter.items.size) {
                listener?.onClickRecommendGoods(adapter.items[position])
            }
        }
        // Nested scrolling is turned off for this list.
        isNestedScrollingEnabled = false
        adapter = recommendGoodsAdapter
    }

    fun bindData(goodsDataList: List<com.ca.jalvabex.model.good.GoodsDetailsBean>?) {
        // Null and empty lists both hide the view, and submitList is skipped, so the adapter keeps
        // its previous items.
        if (goodsDataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            recommendGoodsAdapter.submitList(goodsDataList)
        }
    }

    fun setEnRestaurantsListRecommendGoodsListener(listener: EnRestaurantsListRecommendGoodsListener) {
        this.listener = listener
    }

}
