package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain

/**
 * Login result for an interceptor that sent the user to login: a successful login resumes the route
 * after [interceptor]; a cancelled login ends it there.
 */
class FTLoginResultCallback<T>(
    private val chain: LinkRouteInterceptorChain<T>,
    private val interceptor: LinkRouteInterceptor<T>
) : FTLoginResultObserver {

    override fun onLoginSuccess() {
        chain.resumeNext(interceptor)
    }
}
