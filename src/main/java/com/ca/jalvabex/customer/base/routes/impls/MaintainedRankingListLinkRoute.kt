/*
 * Matches ranking list links and opens RankingListActivity with the link query value. The
 * converter and the caller each read that value from the link on their own, because the caller
 * ignores its params argument and parses the link again.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MaintainedRankingListLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.RANKING_LIST.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        // The result is null when the query has no link value.
        return LinkDataConverter { link, bundle ->
            convertQueryParams(link)["link"]
        }
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return object : LinkRouteCaller<String>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                // Reading from link instead of params yields the same value the converter
                // produced; a missing value becomes an empty string before the activity is
                // started.
                val mapLink = convertQueryParams(link)["link"]
                RankingListActivity.startRankingListActivity(context.context, mapLink ?: "")
            }
        }
    }
}
