/*
 * Routes the fanDeals_search link. match checks the link's prefix, and the route caller starts the
 * goods search page with no login check and nothing read from the link.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_goods.search.view.FanDealsGoodsSearchActivity
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * fanDeals_search: the Fan Deals goods search page.
 */
class MaintainedFanDealsSearchLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        // This is a prefix match, so the link still matches when a query follows it.
        return link.startsWith(RouteEnums.FAN_DEALS_SEARCH.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                // The link's query, if it has one, is not passed to the search page.
                FanDealsGoodsSearchActivity.startFanDealsGoodsSearchActivity(context.context)
            }
        }
    }
}
