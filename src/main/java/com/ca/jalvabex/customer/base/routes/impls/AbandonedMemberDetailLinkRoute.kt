/*
 * Matches hash links mentioning buyMember, but the converter ignores both the link and the bundle
 * and always returns null, so no model is built from the link.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter

internal class AbandonedMemberDetailLinkRoute : AbandonedLinkRoute<MaintainedMemberDetailLinkModel>() {

    override fun match(link: String): Boolean {
        return link.startsWith("#/") && link.contains("buyMember")
    }

    override fun converter(): LinkDataConverter<MaintainedMemberDetailLinkModel> {
        return LinkDataConverter { _, _ ->
            null
        }
    }
}
