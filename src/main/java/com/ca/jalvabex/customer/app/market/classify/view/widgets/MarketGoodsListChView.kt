/*
 * A goods list that merges category pages into the inherited adapter according to how they were
 * loaded and reports the merged list back to the caller. The first and last category ids let the
 * caller know which neighbouring category pages to fetch next.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.classify.view.adapter.MarketGoodsListChItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantGoodsListView

class MarketGoodsListChView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RestaurantGoodsListView(context, attrs) {

    override fun addGoodListItemDecoration() {
        addItemDecoration(MarketGoodsListChItemDecoration())
    }

    fun updateGoodsListView(
        categoryId: String?,
        goodsListViewTypeBeans: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType,
        marketRefreshListener: (List<GoodsListViewTypeBean>) -> Unit
    ) {
        // An empty page changes nothing and skips the listener.
        if (goodsListViewTypeBeans.isNotEmpty()) {
            when (type) {
                // A click replaces the whole list and then scrolls to the clicked category.
                GoodsListLoadDataType.CLICK -> {
                    goodsListAdapter.replaceData(goodsListViewTypeBeans)
                    smoothToPosition(categoryId)
                }
                GoodsListLoadDataType.LOAD_MORE -> {
                    goodsListAdapter.addData(goodsListViewTypeBeans)
                }
                // Inserting at 0 pushes existing rows down, so it scrolls back to categoryId to
                // keep the same category in view.
                GoodsListLoadDataType.UP_FETCH -> {
                    goodsListAdapter.addData(0, goodsListViewTypeBeans)
                    smoothToPosition(categoryId)
                }
            }
            // 数据更新
            marketRefreshListener.invoke(goodsListAdapter.data)
        }
    }

    fun setIsNestedScrollingEnabled(isScrollingEnabled: Boolean) {
        setNestedScrollingEnabled(isScrollingEnabled)
    }


    //获取当前菜品列表中的最后一个categoryId
    val lastCategoryId: String
        get() {
            // Gives an empty string for an empty list.
            val data = goodsListAdapter.data
            return if (data.isNotEmpty()) {
                data[data.size - 1].categoryId
            } else ""
        }

    //获取菜品列表中的第一个item
    val firstCategoryId: String
        get() {
            val data = goodsListAdapter.data
            return if (data.isNotEmpty()) {
                data[0].categoryId
            } else ""
        }

}
