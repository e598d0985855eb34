package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Rice tasks are the signed-in user's points: a signed-out user logs in first, and the route resumes
 * after a successful login.
 */
class RiceTaskLinkInterceptor : LinkRouteInterceptor<String> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: String?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<String>
    ) {
        if (UserInfoHolder.getmInstance().isLogin) {
            chain.resumeNext(this)
        } else {
            FTLoginUnifyManager.getInstance().startLogin(context.context, FTLoginResultCallback(chain, this))
        }
    }
}
