/*
 * Answers the page's reads of device, language, request and config data. Each supported method
 * builds one data value, and it goes back once as a success. An unknown method gets a single
 * failure instead. No params are read, so the same call always asks the same source.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.cache.HotConfigCacheUtil
import ca.jalvabex.common.hybrid.plugins.PLUGINS_APP_DEVICE_ID
import ca.jalvabex.common.hybrid.plugins.PLUGINS_APP_DEVICE_TYPE
import ca.jalvabex.common.hybrid.plugins.PLUGINS_APP_LANGUAGE
import ca.jalvabex.common.hybrid.plugins.PLUGINS_HOT_CONFIG
import ca.jalvabex.common.hybrid.plugins.PLUGINS_HTTP_COMMON_PARAMS
import ca.jalvabex.common.hybrid.plugins.PLUGINS_HTTP_HEADER
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.domain.DeviceUtils
import com.google.gson.reflect.TypeToken
import com.jalvabex.hybrid.annotation.Plugin

/**
 * Device and request data as the app's network layer sends them (RequestUtils: the "meta" common
 * params and the common headers), the app language and the CMS hot config.
 */
@Plugin(methods = ["getDeviceType", "getAppLanguage", "getDeviceId", "getHttpCommonParams", "getHttpHeader", "getAppHotConfig"])
class AppDeviceInfoPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // The when only yields the data. Only the else branch answers on its own and returns, so
        // every supported method ends at the single success at the bottom.
        val data: Any? = when (method) {
            // The device type is "huawei" when Utils.isHuaweiPhone says so, and "android" for
            // every other device.
            PLUGINS_APP_DEVICE_TYPE -> mapOf("deviceType" to if (Utils.isHuaweiPhone()) "huawei" else "android")
            // Uses the plugin's context when it has one, and the application otherwise.
            PLUGINS_APP_LANGUAGE -> mapOf("language" to InternationalLanguageManager.getInstance().getCachedLanguageType(context ?: FTApplication.getApp()))
            PLUGINS_APP_DEVICE_ID -> mapOf("deviceId" to DeviceUtils.getUuid(FTApplication.getApp()))
            // The common params come from RequestUtils as a JSON string. They are parsed into a
            // map so the page gets an object rather than a quoted string.
            PLUGINS_HTTP_COMMON_PARAMS -> JsonParseUtils.parseJsonToMap(RequestUtils.getCommonParamsJsonString(), object : TypeToken<Map<String, Any?>>() {})
            PLUGINS_HTTP_HEADER -> RequestUtils.assembleRequestHeaders()
            PLUGINS_HOT_CONFIG -> HotConfigCacheUtil.instance.getHotConfigCacheData()
            else -> {
                callback?.callback(handleCallback, HBResultEntity.fail("unsupported method $method"))
                return
            }
        }
        // A source that yields null is still answered as a success, with null data.
        callback?.callback(handleCallback, HBResultEntity.success(data))
    }
}
