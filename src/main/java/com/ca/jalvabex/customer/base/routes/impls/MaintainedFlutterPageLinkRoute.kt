/*
 * Opens pages inside Flutter containers for links that start with the Flutter full link. The
 * converter reads the JSON in the link's query parameter into FlutterLinkQueryData. An interceptor
 * rejects data with no path, and a second one decides whether login is needed from that data. The
 * caller either pushes the link onto a Flutter activity that is already on top, or builds an
 * Intent and starts a new activity. The pickup map and merchant search paths get dedicated
 * activities in a shared engine group, and every other path goes through FTFlutterUtil.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Context
import android.content.Intent
import android.net.Uri

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.entity.FlutterLinkQueryData
import ca.jalvabex.common.hybrid.RestaurantSearchHostFlutterFragmentActivity

import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupFlutterFragmentActivity
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat
import com.ca.jalvabex.customer.base.routes.FTLinkLoginCheckInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * 自建的 Flutter 容器 page 页面。
 *
 * flutter?query={"path":"/{flutter_path}","data":{flutter_struct_data}}
 */
class MaintainedFlutterPageLinkRoute : MaintainedLinkRoute<FlutterLinkQueryData>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.FLUTTER.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<FlutterLinkQueryData> {
        return object : LinkRouteCaller<FlutterLinkQueryData>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: FlutterLinkQueryData?
            ) {
                val hostContext = context.context
                // Returns silently, with no error, when conversion produced no data or the data
                // has no path.
                val queryData = params ?: return
                val path = queryData.path ?: return
                val requestCode = bundle?.requestCode
                // When a request code is given, a new activity is always started so that a result
                // can come back. Pushing onto an existing page is skipped in that case.
                if (requestCode != null) {
                    openFlutterPage(hostContext, path, queryData, bundle, context1 = context)
                } else {
                    // Takes the top of the activity stack while passing over
                    // EnSplashActivityCompat, so a splash screen on top does not hide the Flutter
                    // page beneath it.
                    val launcherTopActivity =
                        ActivityStackManager.getInstance()
                            .getStackTopActivityExceptAssignActivity(EnSplashActivityCompat::class.java)
                    // A safe cast: any other kind of top activity gives null and falls back to
                    // opening a new page.
                    val ftFlutterActivity: FTFlutterFragmentActivity? =
                        launcherTopActivity as? FTFlutterFragmentActivity

                    if (ftFlutterActivity == null) {
                        openFlutterPage(hostContext, path, queryData, bundle, context1 = context)
                        return
                    }

                    // 职能推栈类型的页面，直接推。
                    val isSucceed = ftFlutterActivity.pushLink(link = link)

                    // 推栈失败的页面，开新页面。
                    if (!isSucceed) {
                        openFlutterPage(hostContext, path, queryData, bundle, context1 = context)
                    }
                }
            }

            private fun openFlutterPage(
                context: Context,
                path: String,
                queryData: FlutterLinkQueryData,
                bundle: RouteExternalBundle?,
                context1: RouteContext<*>,
            ) {
                // Only the data map of the query is forwarded; the path chooses the target
                // activity.
                val intent = getFlutterIntent(context, path, queryData.data)
                val requestCode = bundle?.requestCode
                if (requestCode != null) {
                    // Results are routed through the RouteContext rather than the raw Context, for
                    // both the result and the plain start.
                    context1.startActivityForResult(intent, requestCode)
                } else {
                    context1.startActivity(intent)
                }
            }
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<FlutterLinkQueryData>> {
        return listOf(
            FlutterLinkQueryDataCheckInterceptor(),
            FlutterPageCheckLoginInterceptor()
        )
    }

    override fun converter(): LinkDataConverter<FlutterLinkQueryData> {
        return LinkDataConverter { link, _ ->
            val queryData = Uri.parse(link).getQueryParameter("query")
            // getQueryParameter returns the decoded query value, which is null when the parameter
            // is missing, and that value is parsed into FlutterLinkQueryData.
            JsonParseUtils.parseObjectJson(queryData, FlutterLinkQueryData::class.java)
        }
    }

    private inner class FlutterLinkQueryDataCheckInterceptor :
        LinkRouteInterceptor<FlutterLinkQueryData> {
        override fun intercept(
            context: RouteContext<*>,
            link: String,
            params: FlutterLinkQueryData?,
            bundle: RouteExternalBundle?,
            chain: LinkRouteInterceptorChain<FlutterLinkQueryData>,
        ) {
            // A null params, a null path, an empty path and a blank path all lead to MissParams,
            // so the chain stops here.
            if (params?.path.isNullOrEmptyOrBlank()) {
                throw RouteExceptions.MissParams(link, "miss params: path is empty. $link")
            }
            // Reached only when a usable path is present; it hands control to the next
            // interceptor.
            chain.resumeNext(this)
        }
    }

    private inner class FlutterPageCheckLoginInterceptor :
        FTLinkLoginCheckInterceptor<FlutterLinkQueryData>() {
        override fun shouldCheckNeedLogin(
            link: String,
            params: FlutterLinkQueryData?,
        ): Boolean {
            // With null params no login check is requested; otherwise the data's own needLogin()
            // decides.
            return params?.needLogin() ?: false
        }
    }

    private fun getFlutterIntent(
        hostContext: Context,
        route: String,
        params: Map<String, String>?
    ): Intent {
        // Both special paths initialise the engine group first and then build an opaque-background
        // intent in the group named by ENGINE_GROUP_ID. Only their activity classes differ.
        if (route == FlutterRoutePageEnums.PICKUP_MAP_PATH.path) {
            FTFlutterUtil.initEngineGroupIfNeed(context = hostContext)
            return FlutterFragmentActivity.NewEngineInGroupIntentBuilder(
                PickupFlutterFragmentActivity::class.java,
                ENGINE_GROUP_ID
            ).initialRoute(
                getFullUrl(route, params)
            ).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque).build(hostContext)
        } else if (route == FlutterRoutePageEnums.MERCHANT_SEARCH.path) {
            FTFlutterUtil.initEngineGroupIfNeed(context = hostContext)
            return FlutterFragmentActivity.NewEngineInGroupIntentBuilder(
                RestaurantSearchHostFlutterFragmentActivity::class.java,
                ENGINE_GROUP_ID
            ).initialRoute(
                getFullUrl(route, params)
            ).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque).build(hostContext)
        } else {
            // Any other path, and its raw data map, goes to the generic FTFlutterUtil intent.
            return FTFlutterUtil.initIntent(context = hostContext, route, params)
        }
    }

    private fun getFullUrl(route: String, params: Map<String, String>?): String {
        // Null or empty data returns the route unchanged, with no trailing "?".
        if (params == null || params.isEmpty()) return route
        val builder = Uri.parse(route).buildUpon()
        for ((key, value) in params) {
            // Each entry is appended and encoded: route "/map" with {"id":"5"} gives "/map?id=5".
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    companion object {
        /**
         * A single id shared by both special Flutter activities.
         */
        private const val ENGINE_GROUP_ID = "global_shared_engine_group"
    }
}
