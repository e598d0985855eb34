/*
 * Answers the hybrid method getRemoteConfig. It reads the "key" param and rejects a missing or
 * blank one through the error callback. Otherwise it returns a success result holding the key and
 * the string RemoteConfigSync gives for it.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取远程配置信息: the value RemoteConfigSync holds for the param key ("value" is null for a key
 * never synced); a missing key is a params error.
 */
@Plugin(methods = ["getRemoteConfig"])
class RemoteConfigPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Any param type is turned to text with toString, so a numeric key such as 5 is looked up
        // as "5".
        val key = params?.get("key")?.toString()
        // Blank counts as missing, so a key of only spaces is reported as a params error as well.
        if (key.isNullOrBlank()) {
            HybridCatchExceptionHandler.handleException(error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg))
            // Without this return, the success callback would run after the error was reported.
            return
        }
        // With a null callback, the looked-up value is dropped.
        callback?.callback(handleCallback, HBResultEntity.success(mapOf("key" to key, "value" to RemoteConfigSync.getStringProperty(key))))
    }
}
