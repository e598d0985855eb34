/*
 * Starts FanDealsGoodsDetailActivity with the whole FanDealsGoodsDetailPageModel parsed from the
 * link.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.p_goods.detail.view.FanDealsGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the Fan Deals goods detail page.
 */
class FanDealsGoodRouteCaller : LinkRouteCaller<FanDealsGoodsDetailPageModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: FanDealsGoodsDetailPageModel?
    ) {
        // A null model ends the call quietly. The ids inside the model are not checked here.
        params ?: return
        // The route context's Android context is used to start the page; the raw link and bundle
        // are not used.
        FanDealsGoodsDetailActivity.startFanDealsGoodsDetailActivity(context.context, params)
    }
}
