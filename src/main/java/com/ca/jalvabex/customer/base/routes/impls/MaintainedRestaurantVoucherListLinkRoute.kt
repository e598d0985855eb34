/*
 * Sends restaurant voucher list links to VoucherListActivity behind a LoginCheckInterceptor whose
 * message comes from the string resource linkLogin_voucher_list. Unlike the routes that use
 * LoginCheckNoDialogInterceptor, this one hands a text to the login check.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherListActivity
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * restaurant_voucher_list: the restaurants with vouchers, after the user agrees to log in.
 */
class MaintainedRestaurantVoucherListLinkRoute : MaintainedLinkRoute<Unit>() {

    override fun match(link: String): Boolean {
        // This is a prefix match, so a query string or extra path after the voucher list link
        // still selects this route.
        return link.startsWith(RouteEnums.RESTAURANT_VOUCHER_LIST.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<Unit>> {
        // The message is read from the application resources on each interceptors() call, so it is
        // looked up every time rather than kept in a field.
        return listOf(
            LoginCheckInterceptor.get(
                BaseApplication.getApplication().resources.getString(R.string.linkLogin_voucher_list)
            )
        )
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                // Starts the list with the context only; link, bundle and params are not used.
                VoucherListActivity.startVoucherListActivity(context.context)
            }
        }
    }
}
