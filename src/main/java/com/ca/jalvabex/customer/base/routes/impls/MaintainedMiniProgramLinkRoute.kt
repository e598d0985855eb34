/*
 * Matches links that begin with the MINI_PROGRAM full link and turns their query into a
 * MiniProgramModel from the path and userName values, each null when absent.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 进入小程序
 */
internal class MaintainedMiniProgramLinkRoute : MaintainedLinkRoute<MiniProgramModel>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.MINI_PROGRAM.fullLink())
    }

    override fun converter(): LinkDataConverter<MiniProgramModel> {
        // The bundle is ignored; only the link's query feeds the model.
        return LinkDataConverter { link, bundle ->
            val map = convertQueryParams(link)
            return@LinkDataConverter MiniProgramModel(
                map["path"],
                map["userName"]
            )
        }
    }

}
