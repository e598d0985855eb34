/*
 * Holds one lazily created IWXAPI built from the application context and the WeChat app id. It
 * re-registers that id whenever WeChat sends its refresh broadcast. If no id is found, the lazy
 * value stays null for the life of the process.
 */
package com.jalvabex.ca.share.core.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import ca.jalvabex.android.common.registerReceiverCompat

import com.jalvabex.ca.share.FTSharePlatform
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal object WXApiManager {
    val wxApi: IWXAPI? by lazy {
        val context = FTSharePlatform.application
        val _appId = getWxAppId(context)
        _appId ?: return@lazy null

        val wxApi = WXAPIFactory.createWXAPI(context, _appId)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Re-registering on every refresh broadcast keeps this app id registered with
                // WeChat.
                wxApi.registerApp(_appId)
            }
        }

        // 广播由微信发出，接收器需导出
        context.registerReceiverCompat(
            receiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            2
        )

        wxApi
    }
}
