/*
 * Routes links to the "my evaluate" page through two inner routes, MaintainedMyEvaluateLinkRoute
 * and AbandonedMyEvaluateLinkRoute. A link matches if either inner route accepts it. Conversion
 * goes to the maintained route when it matches and to the abandoned one otherwise. The caller here
 * opens MyEvaluateActivity itself, whichever route converted the link. A login-check interceptor
 * runs before the call.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MultiMyEvaluateListLinkRoute : AbsLinkRoute<MyEvaluateLinkParams>() {

    private val mMaintainedLinkRoute = MaintainedMyEvaluateLinkRoute()
    private val mAbandonedLinkRoute = AbandonedMyEvaluateLinkRoute()

    /**
     * Any link the maintained route rejects goes to the abandoned route, without checking whether
     * the abandoned route accepts it.
     */
    private fun getLinkRoute(link: String): AbsLinkRoute<MyEvaluateLinkParams> {
        if (mMaintainedLinkRoute.match(link)) {
            return mMaintainedLinkRoute
        } else {
            return mAbandonedLinkRoute
        }
    }

    override fun match(link: String): Boolean {
        return mMaintainedLinkRoute.match(link) || mAbandonedLinkRoute.match(link)
    }

    override fun converter(): LinkDataConverter<MyEvaluateLinkParams>? {
        // Yields null when the chosen inner route has no converter, and the caller then receives
        // null params.
        return LinkDataConverter<MyEvaluateLinkParams> { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }

    override fun routeCaller(): LinkRouteCaller<MyEvaluateLinkParams> {
        return object : LinkRouteCaller<MyEvaluateLinkParams>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: MyEvaluateLinkParams?
            ) {
                // Null params fall back to type 0 and a null orderSn, which match the defaults of
                // MyEvaluateLinkParams.
                MyEvaluateActivity.startActivity(
                    context.context,
                    params?.type ?: 0,
                    params?.orderSn
                )
            }
        }
    }

    /**
     * The login prompt text comes from the application's string resources each time the list is
     * built.
     */
    override fun interceptors(): List<LinkRouteInterceptor<MyEvaluateLinkParams>> {
        return listOf(
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().getString(
                    R.string.linkLogin_reviews
                )
            )
        )
    }
}
