/*
 * Starts the user's coupon list with the link's source, filter tag and sort type.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.coupon.list.view.MineCouponsActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the user's coupon list.
 */
class MultiUserCouponListLinkRouteCaller : LinkRouteCaller<MultiUserCouponListLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MultiUserCouponListLinkModel?
    ) {
        // source goes by position and the other two by name. A null params still opens the list,
        // with all three values null.
        MineCouponsActivity.startDisplayCouponsActivity(
            context.context, params?.source, filterTag = params?.filterTag, sortType = params?.sortType
        )
    }
}
