/*
 * Provides a catch-all link route that accepts any link string. When called, it asks the route
 * context to start an ACTION_VIEW activity for the parsed URI. If that launch throws, the failure
 * callback turns the exception into a RouteExceptions.CallError that carries the link and the
 * cause.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Intent
import android.net.Uri
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * 匹配所有链接的默认线路
 *
 * 匹配到后会尝试以 ACTION_VIEW 打开该链接，失败时抛出 CallError
 *
 */
class AbandonedDefaultBadLinkRoute : AbandonedLinkRoute<Unit>() {
    /**
     * Matches every string, including an empty one, without looking at its content.
     */
    override fun match(link: String): Boolean {
        return true
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                startAppLink(context, link) {
                    throw RouteExceptions.CallError(
                        link = link,
                        message = "call error: 无法打开链接",
                        throwable = it
                    )
                }
            }
        }
    }

    private fun startAppLink(context: RouteContext<*>, link: String, fail: (Throwable) -> Unit) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is what lets the activity start when the underlying Android
            // context is not an Activity.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } catch (e: Exception) {
            // The exception is handed to fail instead of being rethrown here, so the callback
            // decides the outcome; this route's callback throws.
            fail(e)
        }
    }
}
