/*
 * Handles links beginning with "#/orders/". The converter passes the link and "orders/" to
 * getParameters, and OrderDetailRouteCaller receives the resulting String as its params.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller

internal class AbandonedOrderDetailLinkRoute : AbandonedLinkRoute<String>() {

    override fun match(link: String): Boolean {
        return link.startsWith("#/orders/")
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter { link, _ ->
            getParameters(link, "orders/")
        }
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return OrderDetailRouteCaller()
    }
}
