package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import java.lang.ref.WeakReference

/**
 * The login started from the activity goods page's cart bar: after a login the restaurant page
 * reopens in single-task mode to load the user's cart, and the activity page, whose counts belong
 * to the signed-out cart, closes. The page is held weakly, as the login flow may outlive it.
 */
class ShopCartLoginObserver(activity: RestaurantGoodsActivityDetailActivity) : FTLoginResultObserver {

    private val pageReference = WeakReference(activity)

    override fun loginSuccess() {
        val page = pageReference.get() ?: return
        RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(page, page.restaurantId ?: "")
        page.finish()
    }

    override fun loginCancel() {
    }
}
