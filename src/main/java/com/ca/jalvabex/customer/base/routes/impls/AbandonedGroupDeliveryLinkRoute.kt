/*
 * Routes hash-style links that contain sharedDelivery to the group delivery page. The caller reads
 * only groupSn from the converted params and passes it, together with the Android context from the
 * route context, to GroupDeliveryActivity. The model's type and institutionId are not used.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * 亲友送转发页
 */
class AbandonedGroupDeliveryLinkRoute : AbandonedLinkRoute<GroupDeliveryQueryModel>() {

    override fun match(link: String): Boolean {
        return link.startsWith("#/") && link.contains("sharedDelivery")
    }

    override fun routeCaller(): LinkRouteCaller<GroupDeliveryQueryModel> {
        return object : LinkRouteCaller<GroupDeliveryQueryModel>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: GroupDeliveryQueryModel?
            ) {
                // A null params gives a null groupSn here rather than stopping the launch.
                GroupDeliveryActivity.launchGroupDeliveryActivity(
                    context.context,
                    params?.groupSn
                )
            }
        }
    }
}
