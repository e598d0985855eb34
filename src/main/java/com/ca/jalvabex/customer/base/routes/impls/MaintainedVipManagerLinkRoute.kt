/*
 * Handles VIP-manager links. The converter keeps only the viptype query value, and
 * LoginCheckNoDialogInterceptor is the listed interceptor. On each call a remote config flag
 * chooses between a Flutter page and the native VipManagerActivity.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Context

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil

import com.ca.jalvabex.android.vip.VipRemoteConfig
import com.ca.jalvabex.android.vip.manager.view.VipManagerActivity
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Desc: VIP会员管理
 */
class MaintainedVipManagerLinkRoute : MaintainedLinkRoute<String?>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.VIP_MANAGER.fullLink())
    }

    override fun converter(): LinkDataConverter<String?> {
        return LinkDataConverter { link, _ ->
            convertQueryParams(link)["viptype"] as? String
        }
    }

    override fun routeCaller(): LinkRouteCaller<String?> {
        return object : LinkRouteCaller<String?>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                // params is passed on unchanged, including null.
                startVipManagerActivity(context.context, params)
            }

        }
    }

    private fun startVipManagerActivity(context: Context, vipType: String?){
        // The flag is read on every call, so a changed remote config switches the page without a
        // new route instance.
        if(VipRemoteConfig.isOpenVipManagerConfig()){
            // The Flutter page gets the value under "vipType", with a capital T unlike the query
            // key, and a missing type becomes an empty string, while the native path receives
            // null.
            context.startActivity(FTFlutterUtil.initIntent(
                context,
                FlutterRoutePageEnums.VIP_MANAGER.path,
                mutableMapOf("vipType" to (vipType ?: ""))
            ))
        }else{
            VipManagerActivity.startActivity(context, vipType)
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<String?>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

}
