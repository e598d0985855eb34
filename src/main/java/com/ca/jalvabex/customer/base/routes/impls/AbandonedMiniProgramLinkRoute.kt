/*
 * Turns an old hash-style mini program link into a MiniProgramModel that holds the path and
 * userName query values.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.net.Uri
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter

/**
 * Old hash link of a mini program (`#/...miniprogram?userName=..&path=..`).
 */
internal class AbandonedMiniProgramLinkRoute : AbandonedLinkRoute<MiniProgramModel>() {
    override fun match(link: String): Boolean {
        return link.startsWith("#/") && link.contains("miniprogram")
    }

    override fun converter(): LinkDataConverter<MiniProgramModel> {
        // Every '#' is removed before parsing, so "#/x/miniprogram?path=a&userName=b" is parsed as
        // "/x/miniprogram?path=a&userName=b"; a query value that is absent gives null.
        return LinkDataConverter { link, _ ->
            val uri = Uri.parse(link.replace("#", ""))
            MiniProgramModel(
                uri.getQueryParameter("path"),
                uri.getQueryParameter("userName")
            )
        }
    }
}
