/*
 * Handles rice-task links by opening either a Flutter page or a hybrid web view, chosen at call
 * time from a remote config flag. The converter pulls out the url query value, which only the web
 * view branch uses, and RiceTaskLinkInterceptor is the route's single interceptor.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

/**
 * 米粒任务
 */
class MaintainedRiceTaskLinkRoute: MaintainedLinkRoute<String>() {

    private val remoteConfigKeyMiliConfig = "mili_config"

    /**
     * 默认打开flutter页面
     */
    private fun isOpenFlutterPage(): Boolean {
        // No value for the key gives true, so the Flutter page is the default; a value of "1" also
        // gives true, while any other value, such as "0" or "", selects the web view.
        val cfg = RemoteConfigSync.getStringProperty(remoteConfigKeyMiliConfig)
        return cfg?.let { v ->
            v == "1"
        } ?: true
    }

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.RICE_TASK.fullLink())
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return object : LinkRouteCaller<String>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                // The flag is read again on every call rather than cached, so a config change
                // takes effect on the next link.
                if(this@MaintainedRiceTaskLinkRoute.isOpenFlutterPage()) {
                    with(FTFlutterUtil) {
                        context.startActivity(
                            initIntent(
                                context.context,
                                FlutterRoutePageEnums.MILI_INTEGRAL.path,
                                null
                            )
                        )
                    }
                } else {
                    // params is the url query value and is null when the link has none.
                    CommonHybridWebView.start(context.context, params)
                }
            }
        }
    }

    override fun converter(): LinkDataConverter<String> {
        return LinkDataConverter { link: String, _ ->
            val queries = link.convertQueryParams()
            return@LinkDataConverter queries["url"] as? String
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String>> {
        return listOf(RiceTaskLinkInterceptor())
    }

}
