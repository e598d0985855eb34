/*
 * Turns an AdditionalOrderRestaurantAction into a screen launch from the given activity. open
 * first maps the action to a private NavigationTarget. It then starts the market home screen when
 * the restaurant reports isSuperMarket, and the restaurant detail screen otherwise. Last, it sets
 * a slide-in-from-bottom transition. Only AddGoods turns on automatic purchase with a success
 * toast, and only the restaurant detail path reads those settings.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

import androidx.fragment.app.FragmentActivity

import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantAction
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.orderdetail.model.AdditionalOrderAutoPurchaseParams
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

class AdditionalOrderRestaurantNavigator(private val activity: FragmentActivity) {

    fun open(action: AdditionalOrderRestaurantAction, pursuitSessionId: String?) {
        val target = action.toNavigationTarget()
        // On the market branch, autoPurchaseParams is dropped. An AddGoods action for a
        // supermarket therefore opens the market screen the same way OpenGoods would.
        if (target.restaurant.isSuperMarket()) {
            openMarket(target.restaurant, target.goods, pursuitSessionId)
        } else {
            openRestaurant(target.restaurant, target.goods, target.autoPurchaseParams, pursuitSessionId)
        }
        // This runs after either start call, so it applies to whichever screen was just launched.
        activity.overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima)
    }

    private fun openMarket(
        restaurant: MiniRestaurantItemBean,
        goods: GoodsListBean?,
        pursuitSessionId: String?
    ) {
        MarketHomeActivity.startMarketHome(
            activity,
            MarketHomePageModel.Builder().apply {
                restId = restaurant.restaurantId
                goodId = goods?.goodsId
                // A null shipping type falls back to 1. The market builder takes it as text, so
                // null becomes "1", while the restaurant builder below takes the Int.
                currentShippingType = (restaurant.currentShippingType ?: 1).toString()
                rTraceId = restaurant.rTraceId
                isOrderAgain = false
                sn = restaurant.groupConfigSn
                this.pursuitSessionId = pursuitSessionId
            }.build()
        )
    }

    private fun openRestaurant(
        restaurant: MiniRestaurantItemBean,
        goods: GoodsListBean?,
        autoPurchaseParams: AdditionalOrderAutoPurchaseParams,
        pursuitSessionId: String?
    ) {
        RestaurantDetailRoute.instance.startRestaurantDetailActivity(
            activity,
            RestaurantDetailPageModel.Builder().apply {
                setRestaurantId(restaurant.restaurantId)
                setGoodId(goods?.goodsId)
                setShippingType(restaurant.currentShippingType?:1)
                // Both paths mark the launch as not being a repeat order, whatever the action.
                setFromAgainOrder(false)
                setSn(restaurant.groupConfigSn)
                setRTraceId(restaurant.rTraceId)
                // The goods trace id is passed only to the restaurant detail screen. It is null
                // for OpenRestaurant, which has no goods.
                setGTraceId(goods?.gTraceId)
                setAutomaticPurchaseGood(autoPurchaseParams.enabled)
                setPursuitSessionId(pursuitSessionId)
                // The toast is set only when auto purchase is on. Otherwise the builder keeps its
                // own default.
                if (autoPurchaseParams.enabled) {
                    setAutomaticPurchaseSuccessToast(autoPurchaseParams.successToast)
                }
            }.build()
        )
    }

    private fun AdditionalOrderRestaurantAction.toNavigationTarget(): NavigationTarget {
        // The when is used as an expression, so it must cover every action subtype. OpenRestaurant
        // leaves goods null, and only AddGoods replaces the default purchase params, with enabled
        // true and a string resource for the toast.
        return when (this) {
            is AdditionalOrderRestaurantAction.OpenRestaurant -> NavigationTarget(
                restaurant = restaurant
            )
            is AdditionalOrderRestaurantAction.OpenGoods -> NavigationTarget(
                restaurant = restaurant,
                goods = goods
            )
            is AdditionalOrderRestaurantAction.AddGoods -> NavigationTarget(
                restaurant = restaurant,
                goods = goods,
                autoPurchaseParams = AdditionalOrderAutoPurchaseParams(
                    enabled = true,
                    successToast = activity.getString(R.string.additional_order_goods_added_to_cart)
                )
            )
        }
    }

    /**
     * The defaults, null goods and default-constructed purchase params, let the first two action
     * cases name only what they carry.
     */
    private data class NavigationTarget(
        val restaurant: MiniRestaurantItemBean,
        val goods: GoodsListBean? = null,
        val autoPurchaseParams: AdditionalOrderAutoPurchaseParams = AdditionalOrderAutoPurchaseParams()
    )
}
