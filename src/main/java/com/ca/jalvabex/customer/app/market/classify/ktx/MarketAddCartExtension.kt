package com.ca.jalvabex.customer.app.market.classify.ktx

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

/**
 * Whether goods may be added to this restaurant's cart for [shippingType]. A signed-out user is sent
 * to login (reported to [loginCallback]) and nothing is added; a restaurant that takes no orders
 * shows its toast. Without restaurant info adding is allowed.
 */
fun checkCouldAddToCart(
    restaurantData: ChRestaurantDetailBean?,
    context: Context?,
    shippingType: Int,
    loginCallback: FTLoginResultObserver? = null
): Boolean {
    if (!UserInfoHolder.getmInstance().isLogin) {
        FTLoginUnifyManager.getInstance().startLogin(context, null, loginCallback)
        return false
    }
    val couldCommitOrder = restaurantData?.couldCommitOrder(shippingType) ?: true
    val commitOrderToast = restaurantData?.getCommitOrderToast(shippingType)
    if (!couldCommitOrder && commitOrderToast.isNotNullOrEmptyOrBlank()) {
        showToast(context, commitOrderToast)
    }
    return couldCommitOrder
}

/**
 * [checkCouldAddToCart] for this restaurant.
 */
fun ChRestaurantDetailBean?.checkCouldAddToCart(context: Context?, shippingType: Int): Boolean {
    return checkCouldAddToCart(this, context, shippingType)
}
