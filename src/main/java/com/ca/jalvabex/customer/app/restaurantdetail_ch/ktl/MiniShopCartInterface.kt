/*
 * Contract for requesting a restaurant's mini cart from a MiniShopCartPageModel, with an optional
 * loading flag and a post-login action.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

import android.content.Context

import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel

interface MiniShopCartInterface {
    /**
     * The default action reads context and miniShopCartPageModel from this same call, and a null
     * restaurantId is routed as an empty string.
     */
    fun requestMiniShopCart(
        context: Context,
        isShowLoading: Boolean?,
        miniShopCartPageModel: MiniShopCartPageModel,
        onLoginSuccess: () -> Unit = {
            //默认以单任务模式重新打开商家页
            RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, miniShopCartPageModel.restaurantId ?: "")
        }
    )
}
