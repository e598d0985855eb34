package com.ca.jalvabex.customer.base.routes

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Lets the route go on only for a signed-in user. Unlike [LoginCheckInterceptor] it asks nothing
 * first: a signed-out user is sent straight to login, and the route resumes after a successful
 * login (cancelling it ends the route).
 */
class LoginCheckNoDialogInterceptor<T> : LinkRouteInterceptor<T> {

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        if (UserInfoHolder.getmInstance().isLogin) {
            chain.resumeNext(this)
        } else {
            FTLoginUnifyManager.getInstance().startLogin(
                context.context,
                object : FTLoginResultObserver {
                    override fun onLoginSuccess() {
                        chain.resumeNext(this@LoginCheckNoDialogInterceptor)
                    }
                }
            )
        }
    }
}
