/*
 * Routes order-detail links, whose params are a String order id, through two inner routes. match()
 * accepts a link if either inner route does. Conversion and calling both go to the maintained
 * route when it matches and to the abandoned route otherwise. Before the call, interceptors first
 * reject a missing order id and then require login.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MultiOrderDetailLinkRoute : AbsLinkRoute<String>() {

    /**
     * One instance is kept and reused in every list that interceptors() returns.
     */
    private val checkParamsInterceptor = CheckParamsInterceptor()
    private val mMaintainedLinkRoute = MaintainedOrderDetailLinkRoute()
    private val mAbandonedLinkRoute = AbandonedOrderDetailLinkRoute()

    /**
     * The maintained route wins whenever both inner routes match. Any other link goes to the
     * abandoned route, even one that route rejects.
     */
    private fun getLinkRoute(link: String): AbsLinkRoute<String> {
        return if (mMaintainedLinkRoute.match(link)){
            mMaintainedLinkRoute
        } else {
            mAbandonedLinkRoute
        }
    }

    override fun match(link: String): Boolean {
        return mMaintainedLinkRoute.match(link) || mAbandonedLinkRoute.match(link)
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return object : LinkRouteCaller<String>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                // Unlike the evaluate route, starting the page is also handed to the chosen inner
                // route.
                getLinkRoute(link).routeCaller().call(context, link, bundle, params)
            }
        }
    }

    override fun converter(): LinkDataConverter<String>? {
        return LinkDataConverter<String> { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        // The parameter check comes first in the list, so a link without an order id fails before
        // the login check is reached.
        return mutableListOf(
            checkParamsInterceptor,
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().getString(
                    R.string.linkLogin_orderDetail
                )
            )
        )
    }

    /**
     * Stops the chain when the converted order id is unusable and passes control on otherwise.
     */
    private class CheckParamsInterceptor : LinkRouteInterceptor<String> {
        override fun intercept(
            context: RouteContext<*>, link: String, params: String?,
            bundle: RouteExternalBundle?, chain: LinkRouteInterceptorChain<String>
        ) {
            // Null, "" and whitespace such as " " all throw MissParams, so chain.resumeNext is
            // never reached for them.
            if (isNullOrEmptyOrBlank(params)){
                throw RouteExceptions.MissParams(link, "miss params, orderId is null")
            }
            chain.resumeNext(this)
        }
    }

}
