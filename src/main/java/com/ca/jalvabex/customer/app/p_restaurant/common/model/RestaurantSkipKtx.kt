@file:JvmName("RestaurantSkipKtx")

package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.content.Context
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * Opens a restaurant from a list: a supermarket opens the market home, a restaurant with its own
 * app link opens that link, any other opens the restaurant detail page (at [displayGoodsId] when
 * given). A missing shipping type opens delivery (1).
 */
fun Context.skipToRestaurantActivity(
    isSuperMarket: Boolean,
    restaurantId: String?,
    displayGoodsId: String?,
    shippingType: Int?,
    rTraceId: String?,
    gTraceId: String?,
    appLink: String?,
    restaurantSN: String?
) {
    when {
        isSuperMarket -> {
            val builder = MarketHomePageModel.Builder()
            builder.restId = restaurantId
            builder.goodId = displayGoodsId
            builder.currentShippingType = (shippingType ?: 1).toString()
            builder.rTraceId = rTraceId
            builder.isOrderAgain = false
            builder.sn = restaurantSN
            MarketHomeActivity.startMarketHome(this, builder.build())
        }

        !appLink.isNullOrEmpty() -> LinkSkipActivityManager.skipActivity(this, appLink)

        else -> {
            val builder = RestaurantDetailPageModel.Builder()
            builder.restaurantId = restaurantId
            builder.goodId = displayGoodsId
            builder.shippingType = shippingType ?: 1
            builder.isFromAgainOrder = false
            builder.sn = restaurantSN
            builder.rTraceId = rTraceId
            builder.gTraceId = gTraceId
            RestaurantDetailRoute.instance.startRestaurantDetailActivity(this, builder.build())
        }
    }
}

/**
 * [skipToRestaurantActivity] for callers holding the context as an argument.
 */
@JvmName("skipToRestaurantActivityWith")
fun skipToRestaurantActivity(
    context: Context,
    isSuperMarket: Boolean,
    restaurantId: String?,
    displayGoodsId: String?,
    shippingType: Int?,
    rTraceId: String?,
    gTraceId: String?,
    appLink: String?,
    restaurantSN: String?
) = context.skipToRestaurantActivity(
    isSuperMarket, restaurantId, displayGoodsId, shippingType, rTraceId, gTraceId, appLink, restaurantSN
)

/**
 * Opens the restaurant of a list row, at the tapped goods when given. Without a context nothing
 * opens.
 */
fun MiniRestaurantItemBean.clickRestaurantItem(context: Context?, goodsId: String? = null, gTraceId: String? = null) {
    context ?: return
    context.skipToRestaurantActivity(
        isSuperMarket(), restaurantId, goodsId, currentShippingType, rTraceId, gTraceId, appLink, groupConfigSn
    )
}

/**
 * [clickRestaurantItem] for callers holding the row as an argument.
 */
@JvmName("clickRestaurantItemOf")
fun clickRestaurantItem(data: MiniRestaurantItemBean, context: Context, goodsId: String? = null, gTraceId: String? = null) =
    data.clickRestaurantItem(context, goodsId, gTraceId)
