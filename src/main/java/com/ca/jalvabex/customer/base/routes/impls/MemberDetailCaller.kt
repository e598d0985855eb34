/*
 * Forwards a member detail link's five values to MemberDetailActivity.start.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the membership purchase page with the link's source, prime type and redeemed card.
 */
class MemberDetailCaller : LinkRouteCaller<MaintainedMemberDetailLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MaintainedMemberDetailLinkModel?
    ) {
        // There is no null guard: with a null params all five values arrive as null and the page
        // still starts. couponId and cardId are passed as separate arguments.
        MemberDetailActivity.start(
            context.context,
            params?.source,
            params?.primeType,
            params?.couponId,
            params?.cardId,
            params?.cardType
        )
    }
}
