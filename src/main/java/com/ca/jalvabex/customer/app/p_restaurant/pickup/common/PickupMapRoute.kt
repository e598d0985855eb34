/*
 * Builds the pickup map deep link and opens it through LinkSkipActivityManager. A single shared
 * instance is created lazily under synchronization and is reachable both as instance and through
 * getInstance().
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

import android.content.Context
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import kotlin.LazyThreadSafetyMode

class PickupMapRoute {
    companion object{
        @get:JvmName("getSharedInstance")
        val instance: PickupMapRoute by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PickupMapRoute()
        }

        /** The same shared instance, for callers that use the getInstance() form (Kotlin and Java). */
        @JvmStatic
        fun getInstance(): PickupMapRoute = instance
    }

    fun startPickupMapPage(context: Context, source: String?, link: String?){
        skipToFlutterPickupMap(context, source, link)
    }

    fun skipToFlutterPickupMap(context: Context, source: String?, link: String? = null) {
        // A null source or link becomes an empty string, and the last argument is 1 when the map
        // view is hidden, else 0. For example, a hidden map with a null link gives (source, "0",
        // "", 1).
        val route = RouteLinkBuilder.buildPickupMapLink(source ?: "","0",link ?: "", if (AuditSwitchManager.getInstance().isHiddenMapView) 1 else 0)
        LinkSkipActivityManager.startSkipActivity(context, route)
    }
}
