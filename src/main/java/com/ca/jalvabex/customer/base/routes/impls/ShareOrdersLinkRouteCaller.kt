/*
 * Handles a link route that carries no parameters (type Unit) by opening MyDryingSheetActivity
 * through its start helper. It uses the Android context from the route context, and the link,
 * bundle and params are ignored.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.dryingsheet.view.MyDryingSheetActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class ShareOrdersLinkRouteCaller : LinkRouteCaller<Unit>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: Unit?
    ) {
        MyDryingSheetActivity.startMyDryingSheetActivity(context.context)
    }
}
