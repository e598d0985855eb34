package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener

/**
 * The advertised restaurant-with-goods card of the home flow (FlowRestaurantGoodsAdProvider).
 * It shows the card through a [RestaurantGoodsAdViewV2] child and passes the listeners and the
 * data on to it, so both home-flow ad rows draw the same card.
 */
class RestaurantGoodsAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView = RestaurantGoodsAdViewV2(context)

    init {
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Must run before [updateViewWithData]: the goods list takes the listener when it is bound.
     */
    fun setRestaurantGoodsAdapterClickListener(clickListener: RestaurantGoodsAdapterClickListener) {
        cardView.setRestaurantGoodsAdapterClickListener(clickListener)
    }

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener) {
        cardView.setRestaurantItemLabelsListener(listener)
    }

    fun updateViewWithData(data: RestaurantGoodsItemModule?) {
        cardView.updateViewWithData(data)
    }
}
