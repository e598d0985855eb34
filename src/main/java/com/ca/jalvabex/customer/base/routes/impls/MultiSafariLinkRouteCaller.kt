/*
 * Opens a url with an ACTION_VIEW intent started through the route context; a null params opens
 * nothing.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Intent
import android.net.Uri
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the url in the browser directly, without an app chooser.
 */
class MultiSafariLinkRouteCaller : LinkRouteCaller<String>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: String?
    ) {
        params ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(params))
            // This is called on the RouteContext itself, not on context.context as the other
            // callers do.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no app being able to handle the url, is logged at debug level
            // and swallowed, so the user sees nothing.
            LogUtils.d("跳转到浏览器", "error:$e")
        }
    }
}
