/*
 * An English goods list that merges pages into the inherited adapter by load type, as the Chinese
 * variant does, but through submitList and addAll. If the adapter is null, no data changes and the
 * listener is not called, though smoothToPosition still runs for clicks and prepends. The first
 * and last category ids are null for a missing adapter or an empty list.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsListViewEn

open class MarketGoodsListEnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantGoodsListViewEn(context, attrs, defStyleAttr) {

    fun updateGoodsListView(
        categoryId: String?,
        goodsListViewTypeBeans: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType,
        marketRefreshListener: (List<GoodsListViewTypeBean>) -> Unit
    ) {
        // An empty page changes nothing and skips the listener.
        if (goodsListViewTypeBeans.isNotEmpty()) {
            when (type) {
                GoodsListLoadDataType.CLICK -> {
                    restaurantGoodsListAdapter?.submitList(goodsListViewTypeBeans)
                    smoothToPosition(categoryId)
                }
                GoodsListLoadDataType.LOAD_MORE -> {
                    restaurantGoodsListAdapter?.addAll(goodsListViewTypeBeans)
                }
                GoodsListLoadDataType.UP_FETCH -> {
                    // Prepends the previous category's items, then scrolls back to categoryId so
                    // the view stays put.
                    restaurantGoodsListAdapter?.addAll(0, goodsListViewTypeBeans)
                    smoothToPosition(categoryId)
                }
            }
            // 数据更新
            restaurantGoodsListAdapter?.items?.let {
                marketRefreshListener.invoke(it)
            }
        }
    }


    //获取当前菜品列表中的最后一个categoryId
    val lastCategoryId: String?
        get() =
            restaurantGoodsListAdapter?.items?.lastOrNull()?.categoryId


    //获取菜品列表中的第一个item
    val firstCategoryId: String?
        get() =
            restaurantGoodsListAdapter?.items?.firstOrNull()?.categoryId


}
