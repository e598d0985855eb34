package com.ca.jalvabex.customer.base.routes.impls

import android.os.Bundle
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.router.core.RouterPathCenter
import com.ca.jalvabex.customer.base.routes.FTLinkLoginCheckInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Any ft_link whose path is a page registered with JustRouter (for example
 * ft_link://app/skip/goods_landing?query=...) opens that page, which reads the link itself: after
 * login when the link asks for it, for a result when the bundle has a request code.
 */
class MaintainedJustRouteLinkRoute : MaintainedLinkRoute<String>() {

    override fun match(link: String): Boolean {
        return routerPath(link) != null
    }

    /**
     * The JustRouter path the link names, written as it was registered (with or without a leading
     * '/'); null when the link is no ft_link or names no registered page.
     */
    private fun routerPath(link: String): String? {
        val prefix = RouteEnums.MISS_LINK.fullLink()
        if (!link.startsWith(prefix)) {
            return null
        }
        val path = link.substring(prefix.length).substringBefore('?').substringBefore('#').trimEnd('/')
        if (path.isEmpty()) {
            return null
        }
        return listOf(path, "/$path").firstOrNull { candidate ->
            try {
                RouterPathCenter.getInstance().findClassByPath(candidate) != null
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return object : LinkRouteCaller<String>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                val path = routerPath(link) ?: return
                // The page reads the link's query fields as string extras (url, title, ...).
                val extras = Bundle()
                convertQueryParams(link).forEach { (key, value) -> extras.putString(key, value) }
                JustRouter.getInstance()
                    .withLinkUrl(link)
                    .withBundle(extras)
                    .path(path)
                    .apply { bundle?.requestCode?.let { withRequestCode(it) } }
                    .navigation(context.context)
            }
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        return listOf(FTLinkLoginCheckInterceptor())
    }
}
