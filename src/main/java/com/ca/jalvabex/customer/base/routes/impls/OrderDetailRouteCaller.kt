/*
 * Opens an order detail from a link whose params is the order id string. A signed-in user goes
 * straight to the page. Otherwise login starts and the page opens from the login callback, and a
 * blank id opens nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the order detail for the link's order id; a signed-out user logs in first.
 */
open class OrderDetailRouteCaller : LinkRouteCaller<String>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: String?
    ) {
        if (params.isNullOrEmptyOrBlank()) {
            return
        }
        // Captured before login so that the callback uses the same context that started the route.
        val hostContext = context.context
        if (UserInfoHolder.getmInstance().isLogin) {
            OrderDetailActivity.startOrderDetailActivity(hostContext, params)
        } else {
            FTLoginUnifyManager.getInstance().startLogin(hostContext, object : FTLoginResultObserver {
                // Only success is handled here, so a cancelled or failed login opens nothing.
                override fun onLoginSuccess() {
                    OrderDetailActivity.startOrderDetailActivity(hostContext, params)
                }
            })
        }
    }
}
