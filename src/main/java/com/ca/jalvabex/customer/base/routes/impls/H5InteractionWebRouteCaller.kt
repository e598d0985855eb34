/*
 * Starts H5InteractionWebActivity for an H5InteractionWebRouteLinkModel, putting the url,
 * transparency flag, title and a false loading flag into the intent extras.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Intent
import android.os.Bundle
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the link's url in [H5InteractionWebActivity], without the loading dialog.
 */
class H5InteractionWebRouteCaller : LinkRouteCaller<H5InteractionWebRouteLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: H5InteractionWebRouteLinkModel?
    ) {
        // A null model and a null url both end the call with nothing opened.
        val url = params?.url ?: return
        val extras = Bundle()
        extras.putString("KEY_H5_WEBVIEW_URL", url)
        extras.putBoolean("KEY_H5_WEBVIEW_LUCENCY", params.lucency)
        // A null title is sent as an empty string, so the title extra is always present.
        extras.putString("KEY_H5_WEBVIEW_TITLE", params.title ?: "")
        // The loading flag is always false here, whatever the link contains.
        extras.putBoolean("KEY_H5_WEBVIEW_LOADING", false)
        val intent = Intent(context.context, H5InteractionWebActivity::class.java)
        intent.putExtras(extras)
        context.startActivity(intent)
    }
}
