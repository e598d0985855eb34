/*
 * Matches buy-member links and reads five query values into a MaintainedMemberDetailLinkModel.
 * Only match and converter are overridden here, so routeCaller and interceptors come from
 * MaintainedLinkRoute.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * Description:[RouteEnums.BUY_MEMBER]
 *
 */
internal class MaintainedMemberDetailLinkRoute :
    MaintainedLinkRoute<MaintainedMemberDetailLinkModel>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.BUY_MEMBER.fullLink())
    }

    override fun converter(): LinkDataConverter<MaintainedMemberDetailLinkModel> {
        return LinkDataConverter { link, _ ->
            val params = link.convertQueryParams()
            // The arguments are positional, so they must follow the model constructor's parameter
            // order.
            MaintainedMemberDetailLinkModel(
                params["source"], params["primeType"], params["couponId"],
                params["cardId"], params["cardType"]
            )
        }
    }
}
