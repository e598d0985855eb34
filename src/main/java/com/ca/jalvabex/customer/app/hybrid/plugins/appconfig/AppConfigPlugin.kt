/*
 * Answers the H5 getConfig call with a map built from ApplicationMemory: baseUrl from domain,
 * wechatId, and country from getCountryCode with "CA" passed in. When searchConfigData is present,
 * its non-null nationSettings and appAbGroup are added as JSON strings, and the whole config
 * object is added as JSON under "config". With no config, only the first three keys are sent.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.appconfig

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.cache.ApplicationMemory

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 返回应用配置给 H5：baseUrl、wechatId、country、nationSettings、appAbGroup、config
 */
@Plugin(methods = ["getConfig"])
class AppConfigPlugin : HBAsyncPluginImpl() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val config = ApplicationMemory.getInstance().searchConfigData
        val configMap = mutableMapOf<String, Any?>()
        configMap["baseUrl"] = ApplicationMemory.getInstance().domain
        configMap["wechatId"] = ApplicationMemory.getInstance().wechatId
        configMap["country"] = ApplicationMemory.getInstance().getCountryCode("CA")
        config?.let {
            it.nationSettings?.let { nationSetting ->
                configMap["nationSettings"] = JsonParseUtils.parseObjectToJson(nationSetting)
            }
        }
        config?.let {
            it.appAbGroup?.let { appGroup ->
                configMap["appAbGroup"] = JsonParseUtils.parseObjectToJson(appGroup)
            }
        }
        config?.let {
            configMap["config"] = JsonParseUtils.parseObjectToJson(it)
        }
        // The only reply here is a success; no path calls the error callback.
        callback?.callback(handleCallback, HBResultEntity.success(configMap))
    }
}
