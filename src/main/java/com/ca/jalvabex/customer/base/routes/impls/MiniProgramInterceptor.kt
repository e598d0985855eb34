/*
 * Guards mini program links: the chain resumes only when userName has text, while path is not
 * checked and may be null.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A mini program can only be launched by its userName: links without one stop here.
 */
class MiniProgramInterceptor : LinkRouteInterceptor<MiniProgramModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: MiniProgramModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<MiniProgramModel>
    ) {
        if (params?.userName.isNullOrEmptyOrBlank()) {
            // The link is dropped silently here; nothing is shown or logged.
            return
        }
        chain.resumeNext(this)
    }
}
