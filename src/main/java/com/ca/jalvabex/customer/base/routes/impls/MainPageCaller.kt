package com.ca.jalvabex.customer.base.routes.impls

import android.os.Bundle
import ca.jalvabex.android.router.JustRouter
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.google.gson.Gson

/**
 * Brings the main page forward. A link naming a home top tab ([MultiMainPageLinkRoute.HOME_TOP_TAB_TYPE])
 * switches to that module, handing its extraData on as the business data; any other link selects
 * the first (home) tab.
 */
class MainPageCaller : LinkRouteCaller<Map<String, Any?>>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: Map<String, Any?>?
    ) {
        val intentBundle = Bundle()
        val homeTopTabType = params?.get(MultiMainPageLinkRoute.HOME_TOP_TAB_TYPE) as? String
        if (homeTopTabType.isNullOrBlank()) {
            intentBundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.tabBarSelectedPosition(0))
        } else {
            intentBundle.putParcelable(
                "KEY_MAIN_INTENT_DATA",
                MainIntentBean.homeTopTabSelectedPosition(homeTopTabType, 0)
            )
            when (val extraData = params?.get(MultiMainPageLinkRoute.EXTRA_DATA)) {
                null -> Unit
                is String -> intentBundle.putString("KEY_MAIN_INTENT_EXTRA_BIZ_DATA", extraData)
                else -> intentBundle.putString("KEY_MAIN_INTENT_EXTRA_BIZ_DATA", Gson().toJson(extraData))
            }
        }
        JustRouter.getInstance().withBundle(intentBundle)
            .path("/app/skip/main_v2")
            .navigation(context.context)
    }
}
