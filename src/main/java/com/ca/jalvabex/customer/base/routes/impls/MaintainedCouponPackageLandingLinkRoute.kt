/*
 * Handles links that start with the coupon package landing full link. The converter pulls the
 * couponPackageId query value as the route data, a login check interceptor is supplied, and
 * CouponPackageLandingLinkRouteCaller acts on the result.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 领取优惠券明细页面
 *
 * coupon-package-landing?couponPackageId=xxxxxxxx
 */
class MaintainedCouponPackageLandingLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        // This is a prefix test, so the full link followed by any query string, such as
        // ?couponPackageId=123, still matches.
        return link.startsWith(RouteEnums.COUPON_PACKAGE_LANDING.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter {
                link, _ ->
            val queryParams = convertQueryParams(link)
            // The second lambda argument is ignored; the value is null when the link has no
            // couponPackageId parameter.
            queryParams["couponPackageId"]
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return CouponPackageLandingLinkRouteCaller()
    }
}
