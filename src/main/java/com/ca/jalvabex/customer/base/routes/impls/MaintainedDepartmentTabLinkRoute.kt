/*
 * Routes the departmenthome link to the main page. The route caller puts a MainIntentBean that
 * selects tab position 1 under KEY_MAIN_INTENT_DATA, then navigates to /app/skip/main_v2 through
 * JustRouter.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.os.Bundle
import ca.jalvabex.android.router.JustRouter
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * departmenthome: switches the main page to its second tab.
 */
class MaintainedDepartmentTabLinkRoute : MaintainedLinkRoute<Unit>() {

    companion object {
        /**
         * Positions are zero-based, which matches MainPageCaller's use of 0 for the home tab.
         */
        private const val DEPARTMENT_TAB_POSITION = 1
    }

    override fun match(link: String): Boolean {
        // This is a prefix match: any link that starts with the departmenthome link matches,
        // including one with a query.
        return link.startsWith(RouteEnums.DEPARTMENT_HOME.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<Unit> {
        return object : LinkRouteCaller<Unit>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: Unit?
            ) {
                val intentBundle = Bundle()
                // No value from the link reaches the bundle, so every matching link selects the
                // same tab.
                intentBundle.putParcelable(
                    "KEY_MAIN_INTENT_DATA",
                    MainIntentBean.tabBarSelectedPosition(DEPARTMENT_TAB_POSITION)
                )
                JustRouter.getInstance().withBundle(intentBundle)
                    .path("/app/skip/main_v2")
                    .navigation(context.context)
            }
        }
    }
}
