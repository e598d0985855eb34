package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener as CardGoodsClickListener

/**
 * The restaurant-with-goods card of the home flow (FlowRestaurantGoodsProvider). Like
 * [RestaurantGoodsAdView], it shows the card through a [RestaurantGoodsViewV2] child and passes the
 * listeners and the data on to it.
 */
class RestaurantGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView = RestaurantGoodsViewV2(context)

    init {
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Must be set before [updateViewWithData]: the goods list takes the listener when it is bound.
     */
    var restaurantGoodsAdapterClickListener: RestaurantGoodsAdapterClickListener? = null
        set(value) {
            field = value
            cardView.setRestaurantGoodsAdapterClickListener(object : CardGoodsClickListener {
                override fun onGoodItemClick(goodBean: GoodsListBean) {
                    field?.onGoodItemClick(goodBean)
                }

                override fun onGoodMoreClick() {
                    field?.onGoodMoreClick()
                }
            })
        }

    var restaurantItemLabelsListener: RestaurantItemLabelsListener? = null
        set(value) {
            field = value
            value?.let { cardView.setRestaurantItemLabelsListener(it) }
        }

    fun updateViewWithData(data: RestaurantGoodsItemModule?) {
        cardView.updateViewWithData(data)
    }
}
