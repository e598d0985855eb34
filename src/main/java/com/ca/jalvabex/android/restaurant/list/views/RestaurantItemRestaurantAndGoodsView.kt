package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsItemModule
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsView
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantGoodsAdapterClickListener as CardGoodsClickListener

/**
 * 列表页：餐厅及其商品卡片。
 * The restaurant list's card of a restaurant with its goods: the same card as the search result's
 * (SearchRestaurantGoodsView: photo, name, status, information, rank tags, labels and the goods
 * row), shown here with the list page's listeners. Both listeners are read when data is bound, so
 * one set after binding takes effect on the next bind.
 */
class RestaurantItemRestaurantAndGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives taps on a goods item and on "more".
     */
    var restaurantGoodsAdapterClickListener: RestaurantGoodsAdapterClickListener? = null

    /**
     * Receives the fold arrow and row taps of the labels.
     */
    var restaurantItemLabelsListener: RestaurantItemLabelsListener? = null

    private val cardView = SearchRestaurantGoodsView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun updateViewWithData(data: SearchRestaurantGoodsItemModule?) {
        val goodsClickListener = restaurantGoodsAdapterClickListener
        cardView.restaurantGoodsAdapterClickListener = goodsClickListener?.let { listener ->
            object : CardGoodsClickListener {
                override fun onGoodItemClick(goodBean: GoodsListBean) {
                    listener.onGoodItemClick(goodBean)
                }

                override fun onGoodMoreClick() {
                    listener.onGoodMoreClick()
                }
            }
        }
        cardView.restaurantItemLabelsListener = restaurantItemLabelsListener
        cardView.updateViewWithData(data)
    }
}
