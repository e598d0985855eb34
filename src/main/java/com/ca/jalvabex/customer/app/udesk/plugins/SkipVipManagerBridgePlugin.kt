/*
 * Opens the VIP management screen for a bridge request and passes along the optional vipType
 * param. A remote config flag chooses between a Flutter route and the native VipManagerActivity.
 * The callback is given success right after the screen is started, whichever path is taken.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.content.Context
import android.webkit.WebView
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import com.ca.jalvabex.android.vip.VipRemoteConfig
import com.ca.jalvabex.android.vip.manager.view.VipManagerActivity
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums

class SkipVipManagerBridgePlugin : BusinessBridgePlugin() {
    override fun onProcessing(activity: UDeskSessionActivity, engine: WebView, request: BridgeRequest, callback: (Result<BridgeResult>) -> Unit) {
        startVipManagerActivity(activity, getVipType(request))
        callback.invoke(Result.success(BridgeResult.success()))
    }

    private fun getVipType(request: BridgeRequest): String? {
        return request.getParamByKey(VIP_TYPE)
    }

    private fun startVipManagerActivity(context: Context, vipType: String?) {
        // Only the Flutter route builds a string map, so a missing vipType becomes an empty string
        // there, while the native path receives it as null.
        if (VipRemoteConfig.isOpenVipManagerConfig()) {
            context.startActivity(
                    FTFlutterUtil.initIntent(context,
                            FlutterRoutePageEnums.VIP_MANAGER.path,
                            mutableMapOf(VIP_TYPE to (vipType ?: "")))
            )
        } else {
            VipManagerActivity.startActivity(context, vipType)
        }
    }

    companion object {
        private const val VIP_TYPE = "vipType"
    }
}
