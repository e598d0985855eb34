/*
 * Handles member restaurant landing links: it matches any link starting with the
 * MEMBER_RESTAURANT_LANDING full link and takes the tagId query value as the route parameter. The
 * caller then opens either a Flutter page or the native list with that value. The converter's
 * output reaches the caller as params, so tagId is null whenever the query lacks it.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Context

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil

import com.ca.jalvabex.android.vip.VipRemoteConfig
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MaintainedMemberRestaurantListLinkRoute : MaintainedLinkRoute<String>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.MEMBER_RESTAURANT_LANDING.fullLink())
    }

    override fun converter(): LinkDataConverter<String> {
        // The bundle is not read; the result is the raw tagId query value, or null when the link
        // has none.
        return LinkDataConverter { link, bundle ->
            convertQueryParams(link)["tagId"]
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
                startMemberRestaurantListActivity(context.context, params)
            }

        }
    }

    /**
     * Opens the Flutter page when the remote config enables it, otherwise the native list.
     */
    private fun startMemberRestaurantListActivity(context: Context, tagId: String?){
        if (VipRemoteConfig.isOpenVipRestaurantLandingConfig()){
            // On the Flutter path, a missing tagId is sent as an empty string, so the argument map
            // never holds null; the native path receives the null unchanged.
            context.startActivity(
                FTFlutterUtil.initIntent(
                    context,
                    FlutterRoutePageEnums.MEMBER_RESTAURANT_LIST.path,
                    mutableMapOf("tagId" to (tagId ?: ""))
                )
            )
        }else{
            MemberRestaurantListActivity.start(context, tagId)
        }
    }
}
