/*
 * Routes "safari" links by combining AbandonedSafariLinkRoute and MaintainedSafariLinkRoute. A
 * link matches if either accepts it. Conversion goes to the maintained route when it matches and
 * to the abandoned one otherwise. One shared caller and interceptor handle every link.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor

class MultiSafariLinkRoute : AbsLinkRoute<String>() {

    private val mAbandonedLinkRoute = AbandonedSafariLinkRoute()
    private val mMaintainedLinkRoute = MaintainedSafariLinkRoute()

    private fun getLinkRoute(link: String): AbsLinkRoute<String> {
        return if (mMaintainedLinkRoute.match(link)){
            mMaintainedLinkRoute
        } else {
            mAbandonedLinkRoute
        }
    }

    override fun match(link: String): Boolean {
        // Checks the abandoned route first, unlike getLinkRoute. With || the result does not
        // depend on the order.
        return mAbandonedLinkRoute.match(link) || mMaintainedLinkRoute.match(link)
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        // The same caller is used whichever inner route converted the link.
        return MultiSafariLinkRouteCaller()
    }

    override fun converter(): LinkDataConverter<String>? {
        return LinkDataConverter<String> { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        // 添加safari链接相关拦截器
        return listOf(MultiSafariLinkInterceptor())
    }

}
