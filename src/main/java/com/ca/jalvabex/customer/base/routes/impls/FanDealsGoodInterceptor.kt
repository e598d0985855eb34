/*
 * Checks a Fan Deals goods link before its route caller runs: the parsed model's requestModel must
 * carry a restaurantId and a goodsId that are neither null, empty nor blank.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A Fan Deals goods link needs both its restaurant id and goods id; without either it stops here.
 */
class FanDealsGoodInterceptor : LinkRouteInterceptor<FanDealsGoodsDetailPageModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: FanDealsGoodsDetailPageModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<FanDealsGoodsDetailPageModel>
    ) {
        val request = params?.requestModel
        // A null params or requestModel makes both values null and stops the route. Restaurant id
        // "12" with goods id "  " also stops it, because a blank id counts as missing.
        if (request?.restaurantId.isNullOrEmptyOrBlank() || request?.goodsId.isNullOrEmptyOrBlank()) {
            return
        }
        chain.resumeNext(this)
    }
}
