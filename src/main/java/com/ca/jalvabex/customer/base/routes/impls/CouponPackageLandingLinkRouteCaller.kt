/*
 * Passes the link's parsed String params straight to CouponPackageLandingActivity; the raw link
 * and bundle are not used.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.couponsV2.view.CouponPackageLandingActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the coupon package landing page for the link's couponPackageId.
 */
class CouponPackageLandingLinkRouteCaller : LinkRouteCaller<String>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: String?
    ) {
        // params is not checked for null here, so a null value reaches startAct unchanged.
        CouponPackageLandingActivity.startAct(context.context, params)
    }
}
