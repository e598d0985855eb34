package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.im.api.model.IMBusinessType
import com.ca.jalvabex.customer.app.message_v2.view.IMMessageListActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the local-life IM message list; the link's source is passed on as the tracking source.
 */
class LifeIMMsgListRouteCaller : LinkRouteCaller<String>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: String?
    ) {
        IMMessageListActivity.startActivity(
            context.context,
            IMBusinessType.LOCAL_LIFE.type,
            trackSource = params
        )
    }
}
