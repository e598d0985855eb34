package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsAdViewV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsItemModule
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

/**
 * The CPD ad restaurant-with-goods card of the Chinese restaurant list
 * (RestaurantListAdRestaurantGoodsProvider). It draws the same ad card as the home flow through a
 * [RestaurantGoodsAdViewV2] child. A tap on a goods item calls [goodsClickBlock] with the item's
 * index in the card's goods list; "more" opens the restaurant through the labels listener.
 */
class RestaurantListItemAdRestaurantGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView = RestaurantGoodsAdViewV2(context)

    private var goodsList: List<GoodsListBean> = emptyList()

    /**
     * Goods tap: the goods index inside the card and the goods.
     */
    var goodsClickBlock: ((Int, GoodsListBean) -> Unit)? = null

    /**
     * Fold arrow and label-area taps. Set before [updateViewWithData].
     */
    var restaurantItemLabelsListener: RestaurantItemLabelsListener? = null
        set(value) {
            field = value
            cardView.setRestaurantItemLabelsListener(value ?: object : RestaurantItemLabelsListener {})
        }

    init {
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cardView.setRestaurantGoodsAdapterClickListener(object : RestaurantGoodsAdapterClickListener {
            override fun onGoodItemClick(goodBean: GoodsListBean) {
                goodsClickBlock?.invoke(goodsList.indexOf(goodBean), goodBean)
            }

            override fun onGoodMoreClick() {
                restaurantItemLabelsListener?.onRestaurantItemClick()
            }
        })
    }

    fun updateViewWithData(data: RestaurantGoodsItemModule?) {
        goodsList = data?.goodsList ?: emptyList()
        cardView.updateViewWithData(data)
    }
}
