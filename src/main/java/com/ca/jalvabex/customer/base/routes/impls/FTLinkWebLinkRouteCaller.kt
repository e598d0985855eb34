/*
 * Builds an explicit intent to H5InteractionWebActivity whose extras carry the model's url, title,
 * transparency and full-screen flags, then starts it through the route context.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Intent
import android.os.Bundle
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the decoded ft_link page in [H5InteractionWebActivity], with its title, transparency and
 * full-screen flags.
 */
class FTLinkWebLinkRouteCaller : LinkRouteCaller<FTLinkWebLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: FTLinkWebLinkModel?
    ) {
        // A null model ends the call without opening anything.
        params ?: return
        // All extras go into one Bundle that is copied onto the intent in a single putExtras call.
        val extras = Bundle()
        extras.putString("KEY_H5_WEBVIEW_URL", params.url)
        extras.putBoolean("KEY_H5_WEBVIEW_LUCENCY", params.lucency)
        extras.putBoolean("KET_H5_WEBVIEW_FULL_SCREEN", params.isFullScreen)
        extras.putString("KEY_H5_WEBVIEW_TITLE", params.title)
        val intent = Intent(context.context, H5InteractionWebActivity::class.java)
        intent.putExtras(extras)
        // The page is started through the RouteContext itself rather than through its Android
        // context.
        context.startActivity(intent)
    }
}
