/*
 * Guards the review route: it resumes the chain only when the parsed model has an orderSn that is
 * not null, empty or blank.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A review can only be written for an order: links without an orderSn stop here.
 */
class MaintainedPublishEvaluationInterceptor : LinkRouteInterceptor<PublishEvaluationLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: PublishEvaluationLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<PublishEvaluationLinkModel>
    ) {
        // A null model also counts as missing, because params?.orderSn is then null. Returning
        // without resumeNext ends the route silently, with nothing reported.
        if (params?.orderSn.isNullOrEmptyOrBlank()) {
            return
        }
        chain.resumeNext(this)
    }
}
