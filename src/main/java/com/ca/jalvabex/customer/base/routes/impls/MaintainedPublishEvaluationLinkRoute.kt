/*
 * Matches evaluation publish links and packs four raw query values into a
 * PublishEvaluationLinkModel for MaintainedPublishEvaluationRouteCaller. Two interceptors are
 * attached to the route: MaintainedPublishEvaluationInterceptor is listed first and
 * LoginCheckNoDialogInterceptor second.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MaintainedPublishEvaluationLinkRoute : MaintainedLinkRoute<PublishEvaluationLinkModel>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.EVALUATION_PUBLISH.fullLink())
    }

    override fun converter(): LinkDataConverter<PublishEvaluationLinkModel> {
        return LinkDataConverter { link, bundle ->
            val map = convertQueryParams(link)
            // All four values are passed as raw query strings, each null when absent; nothing is
            // parsed or checked here.
            return@LinkDataConverter PublishEvaluationLinkModel(
                map["orderSn"],
                map["businessType"],
                map["entranceSource"],
                map["pageFrom"],
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<PublishEvaluationLinkModel> {
        return MaintainedPublishEvaluationRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<PublishEvaluationLinkModel>> {
        // The publish interceptor is placed ahead of the login check in this list; the list is
        // returned as written, so any new entry's position sets where it sits relative to these
        // two.
        return listOf(MaintainedPublishEvaluationInterceptor(), LoginCheckNoDialogInterceptor())
    }
}
