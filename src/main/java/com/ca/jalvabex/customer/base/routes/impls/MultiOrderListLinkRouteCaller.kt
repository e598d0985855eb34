/*
 * Hands the main page an intent bean through JustRouter, defaulting to the order history bean when
 * the link gives none.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.os.Bundle
import ca.jalvabex.android.router.JustRouter
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Brings the main page to the order history list.
 */
class MultiOrderListLinkRouteCaller : LinkRouteCaller<MainIntentBean>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MainIntentBean?
    ) {
        val intentBundle = Bundle()
        // A null params falls back to changeToHistoryOrderList(), while a non-null one is passed
        // unchanged in its place.
        intentBundle.putParcelable("KEY_MAIN_INTENT_DATA", params ?: MainIntentBean.changeToHistoryOrderList())
        // The path and the bundle key are plain strings, so a typo compiles but stores the bean
        // under a different key.
        JustRouter.getInstance().withBundle(intentBundle)
            .path("/app/skip/main_v2")
            .navigation(context.context)
    }
}
