package com.ca.jalvabex.customer.base.routes

import android.net.Uri
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import org.json.JSONObject

/**
 * Sends a signed-out user to login first when the ft_link asks for it, and resumes the route after
 * a successful login; links that don't ask, and signed-in users, go straight on. By default the
 * link asks with `"needLogin":"1"` in its query JSON; a route may decide otherwise through
 * [shouldCheckNeedLogin].
 */
open class FTLinkLoginCheckInterceptor<T> : LinkRouteInterceptor<T> {

    /**
     * Whether this link needs a signed-in user.
     */
    open fun shouldCheckNeedLogin(link: String, params: T?): Boolean {
        val query = try {
            Uri.parse(link).getQueryParameter("query")
        } catch (e: Exception) {
            null
        } ?: return false
        return try {
            JSONObject(query).optString("needLogin") == "1"
        } catch (e: Exception) {
            false
        }
    }

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        if (!shouldCheckNeedLogin(link, params) || UserInfoHolder.getmInstance().isLogin) {
            chain.resumeNext(this)
            return
        }
        FTLoginUnifyManager.getInstance().startLogin(
            context.context,
            object : FTLoginResultObserver {
                override fun onLoginSuccess() {
                    chain.resumeNext(this@FTLinkLoginCheckInterceptor)
                }
            }
        )
    }
}
