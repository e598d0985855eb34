/*
 * Fetches a push token in the background and caches it. A newly started thread overlays the
 * bundled agconnect-services.json onto the AGConnect config, reads client/app_id, and asks
 * HmsInstanceId for a token with scope HCM. A non-empty token is stored through
 * CacheManager.setDeviceTokenHuawei, while any exception is logged and swallowed, leaving nothing
 * stored.
 */
package com.ca.jalvabex.customer.manager

import android.content.Context
import android.text.TextUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import java.io.IOException
import java.io.InputStream

object HuaweiPushManager {

    fun getHuaweiPushToken(context : Context){
        object : Thread() {
            override fun run() {
                try {
                    // read from agconnect-services.json
                    val configStream = getAGConnectServicesConfigStream()
                    // use closes the asset stream once the overlay is applied, even if overlayWith
                    // throws, and the app id is read only after this step.
                    configStream.use { AGConnectServicesConfig.fromContext(context).overlayWith(it) }
                    val appId: String = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                    val pushToken = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    if (!TextUtils.isEmpty(pushToken)) {
                        LogUtils.d("华为推送>=10.0", "getToken:$pushToken")
                        CacheManager.setDeviceTokenHuawei(FTApplication.getApp(), pushToken)
                    }
                } catch (e: Exception) {
                    LogUtils.d("华为推送", "getToken failed.", e)
                }
            }
        }.start()
    }

    @Throws(IOException::class)
    fun getAGConnectServicesConfigStream(): InputStream {
        return HWConnectServiceLoaderKotlinImpl().load()
    }

}
