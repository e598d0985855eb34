/*
 * Routes links to the history order list. A link matches by either of two prefixes. The link
 * content is ignored and always converted to the same MainIntentBean, which
 * MultiOrderListLinkRouteCaller receives after a login-check interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MultiOrderListLinkRoute : AbsLinkRoute<MainIntentBean>() {

    companion object {
        private const val LINK = "#/home/orders"
    }

    override fun match(link: String): Boolean {
        // Prefix match, so "#/home/orders?tab=1" is accepted as well as the bare path.
        return link.startsWith(LINK) || link.startsWith(RouteEnums.ORDER_LIST.fullLink())
    }

    override fun converter(): LinkDataConverter<MainIntentBean>? {
        // Both link and bundle are ignored, so every matching link yields the history-order-list
        // bean.
        return LinkDataConverter<MainIntentBean> { _, _ -> MainIntentBean.changeToHistoryOrderList() }
    }

    override fun routeCaller(): LinkRouteCaller<MainIntentBean> {
        return MultiOrderListLinkRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<MainIntentBean>> {
        return mutableListOf(
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().resources.getString(
                    R.string.linkLogin_orders
                )
            )
        )
    }

}
