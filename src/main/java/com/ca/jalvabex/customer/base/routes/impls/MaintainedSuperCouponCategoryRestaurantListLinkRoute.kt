/*
 * Routes super coupon category restaurant list links to
 * SuperCouponCategoryRestaurantListLinkCaller with a model made from three query values, behind
 * LoginCheckNoDialogInterceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 跳转super coupon 餐厅category列表页
 */
class MaintainedSuperCouponCategoryRestaurantListLinkRoute :
    MaintainedLinkRoute<SuperCouponCategoryRestaurantListModel>() {
    override fun match(link: String): Boolean =
        link.startsWith(RouteEnums.SUPER_COUPON_CATEGORY_RESTAURANT_LIST.fullLink())

    override fun routeCaller(): LinkRouteCaller<SuperCouponCategoryRestaurantListModel> =
        SuperCouponCategoryRestaurantListLinkCaller()

    override fun converter(): LinkDataConverter<SuperCouponCategoryRestaurantListModel> {
        // The values go into the model as raw strings with no parsing or defaults, so any query
        // value missing from the link arrives as null, and their order must follow the model's
        // constructor.
        return LinkDataConverter { link, _ ->
            val queries = link.convertQueryParams()

            SuperCouponCategoryRestaurantListModel(
                queries["link"],
                queries["superCouponId"],
                queries["superCouponCategory"]
            )

        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<SuperCouponCategoryRestaurantListModel>> {
        // A new interceptor list is built on each call, and this interceptor is its only entry.
        return listOf(LoginCheckNoDialogInterceptor())
    }
}
