/*
 * Routes links to the user coupon list. A link matches by either of two prefixes. Its query
 * parameters are turned into a MultiUserCouponListLinkModel that
 * MultiUserCouponListLinkRouteCaller receives. A login-check interceptor runs before the call.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MultiUserCouponListLinkRoute : MaintainedLinkRoute<MultiUserCouponListLinkModel>() {

    private companion object {
        private const val LINK = "#/settings/coupons"
    }

    override fun match(link: String): Boolean {
        // Prefix match against both forms, so query strings after either prefix do not stop a
        // match.
        return link.startsWith(RouteEnums.COUPON_LIST.fullLink()) || link.startsWith(LINK)
    }

    override fun converter(): LinkDataConverter<MultiUserCouponListLinkModel>? {
        // convertQueryParams comes from MaintainedLinkRoute. For "#/settings/coupons?source=a",
        // source is "a" and filterTag and sortType are null, since absent keys read as null from
        // the map.
        return LinkDataConverter<MultiUserCouponListLinkModel> { link, _ ->
            val parseMap = convertQueryParams(link)
            MultiUserCouponListLinkModel(
                source = parseMap["source"],
                filterTag = parseMap["filterTag"],
                sortType = parseMap["sortType"],
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<MultiUserCouponListLinkModel> {
        return MultiUserCouponListLinkRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<MultiUserCouponListLinkModel>> {
        // A new list with one login interceptor is built on every call, using the coupons prompt
        // string.
        return mutableListOf(
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().resources.getString(
                    R.string.linkLogin_coupons
                )
            )
        )
    }

}
