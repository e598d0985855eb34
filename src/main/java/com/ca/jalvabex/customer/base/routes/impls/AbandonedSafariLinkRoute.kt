package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter

/**
 * 匹配 http/https 链接
 *
 */
internal class AbandonedSafariLinkRoute : AbandonedLinkRoute<String>() {

    override fun match(link: String): Boolean {
        return link.startsWith("https://") || link.startsWith("http://")
    }

    override fun converter(): LinkDataConverter<String> {
        // The whole link is passed on unchanged as the parameter.
        return LinkDataConverter { link, _ ->
            link
        }
    }

}
