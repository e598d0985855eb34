/*
 * Routes links starting with the account entry of RouteEnums to the account page. Every matching
 * link, whatever follows the prefix, converts to the same MainIntentBean from changeToAccountPage,
 * which AccountRouteCaller receives. The single interceptor is a LoginCheckInterceptor built with
 * the linkLogin_account_page string.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.base.routes.LoginCheckInterceptor
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * ## 账户页深链路由
 *
 */
class MaintainedAccountLinkRoute : AbsLinkRoute<MainIntentBean>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.ACCOUNT.fullLink())
    }

    override fun converter(): LinkDataConverter<MainIntentBean> {
        return LinkDataConverter<MainIntentBean> { _, _ -> MainIntentBean.changeToAccountPage() }
    }

    override fun routeCaller(): LinkRouteCaller<MainIntentBean> {
        return AccountRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<MainIntentBean>> {
        // A new list is built on each call, and the string is read from BaseApplication's
        // resources at that moment, so the application instance must be available whenever
        // interceptors() runs.
        return mutableListOf(
            LoginCheckInterceptor.get(BaseApplication.getApplication().resources.getString(R.string.linkLogin_account_page))
        )
    }
}
