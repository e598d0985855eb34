/*
 * Combines the maintained and abandoned group-delivery routes: match accepts a link either one
 * accepts. Both conversion and calling are handed to one delegate, chosen per link with the
 * maintained route tried first. Because the choice depends only on the link string, the model
 * built by a delegate's converter reaches that same delegate's caller.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MultiGroupDeliveryLinkRoute : AbsLinkRoute<GroupDeliveryQueryModel>() {

    private val mMaintainedLinkRoute = MaintainedGroupDeliveryLinkRoute()
    private val mAbandonedLinkRoute = AbandonedGroupDeliveryLinkRoute()

    override fun match(link: String): Boolean {
        return mMaintainedLinkRoute.match(link) || mAbandonedLinkRoute.match(link)
    }

    /**
     * 优先判断新版再判断旧版
     */
    private fun getLinkRoute(link: String): AbsLinkRoute<GroupDeliveryQueryModel> {
        return if (mMaintainedLinkRoute.match(link)) {
            mMaintainedLinkRoute
        } else {
            mAbandonedLinkRoute
        }
    }

    override fun routeCaller(): LinkRouteCaller<GroupDeliveryQueryModel> {
        return object : LinkRouteCaller<GroupDeliveryQueryModel>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: GroupDeliveryQueryModel?
            ) {
                // The delegate is looked up again for each call rather than cached, so the format
                // of this link decides which navigation runs.
                getLinkRoute(link).routeCaller().call(context, link, bundle, params)
            }
        }
    }

    override fun converter(): LinkDataConverter<GroupDeliveryQueryModel> {
        return LinkDataConverter { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }
}
