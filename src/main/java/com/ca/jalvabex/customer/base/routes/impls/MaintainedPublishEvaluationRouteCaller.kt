package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.evaluate.view.PublishEvaluateActivity
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Opens the review page of the link's order with the link's entrance source; the entrance (the
 * link's pageFrom) defaults to "Link".
 */
class MaintainedPublishEvaluationRouteCaller : LinkRouteCaller<PublishEvaluationLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: PublishEvaluationLinkModel?
    ) {
        PublishEvaluateActivity.startActivity(
            context.context,
            params?.orderSn ?: "",
            params?.businessType,
            params?.pageFrom ?: "Link",
            params?.entranceSource
        )
    }
}
