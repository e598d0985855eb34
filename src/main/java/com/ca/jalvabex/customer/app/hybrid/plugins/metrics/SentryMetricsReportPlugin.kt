/*
 * Turns a hybrid "sentryMetrics" call into a single SentryMetricsV2 event. executeInner checks
 * three things in turn and stops at the first failure: empty params, a blank module, then a blank
 * eventKey. Each failure goes through HybridCatchExceptionHandler as a params error. Once both
 * fields are present, the event is built from private getters. Each getter reads one key from the
 * same params map and falls back to an empty value instead of failing, so optional fields never
 * block reporting. Success is reported after the event is built.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.metrics

import android.text.TextUtils
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.metrics.SentryMetricsV2
import com.jalvabex.hybrid.annotation.Plugin
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * 上报Sentry指标
 */
@Plugin(
    methods = ["sentryMetrics"]
)
class SentryMetricsReportPlugin : HBAsyncPluginImpl() {

    /**
     * Keys read from the params map, plus the messages sent back when module or eventKey is
     * missing.
     */
    companion object {
        private const val MODULE = "module"
        private const val DESC = "desc"
        private const val EXTRA_TAGS = "tags"
        private const val DESC_LIST_EXTRA = "descListExtra"
        private const val EVENT_KEY = "eventKey"
        private const val EVENT_EXTRA = "eventExtra"
        private const val NO_FOUND_MODULE = "No found \"Module\" Field"
        private const val NO_FOUND_EVENT_KEY = "No found \"Event_key\" Field"
    }

    override fun executeInner(
        protocol: String?,
        action: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback
    ) {
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                errorCallback, callbackId, HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }
        // Non-string values are converted with toString, so a numeric module such as 3 passes as
        // "3". Only a missing or null value yields the empty string that fails this check.
        val module = getModuleField(params)
        if (TextUtils.isEmpty(module)) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBParamsErrorException.of(protocol, NO_FOUND_MODULE)
            )
            return
        }
        val eventKey = getEventKeyField(params)
        if (TextUtils.isEmpty(eventKey)) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBParamsErrorException.of(protocol, NO_FOUND_EVENT_KEY)
            )
            return
        }
        // The success callback follows captureEvent directly and carries no data.
        SentryMetricsV2.captureEvent {
            module(module)
            eventKey(eventKey)
            eventTags(getTagsField(params))
            // A null result from getEventExtraField becomes an empty map, so the event always
            // receives an extra map.
            val eventExtra = getEventExtraField(params)?.toMutableMap() ?: emptyMap()
            eventExtra(eventExtra)
            message {
                message(getDescField(params))
                messageExtra(getDescExtraField(params))
            }
        }
        callback?.callback(callbackId, HBResultEntity.success())
    }

    private fun getModuleField(params: Map<String, Any?>): String {
        return params[MODULE]?.toString().orEmpty()
    }

    private fun getEventKeyField(params: Map<String, Any?>): String {
        return params[EVENT_KEY]?.toString().orEmpty()
    }

    private fun getDescField(params: Map<String, Any?>): String {
        return params[DESC]?.toString().orEmpty()
    }

    private fun getEventExtraField(params: Map<String, Any?>): Map<String, Any>? {
        val gson = GsonBuilder().create()
        // The value is parsed as JSON text. A missing key gives the text "null", which Gson turns
        // into null, and any parse exception is caught and also yields null. Gson reads JSON
        // numbers as Double here, so {"count":2} gives count = 2.0.
        val fieldJson = params[EVENT_EXTRA].toString()
        return try {
            gson.fromJson<Map<String, Any>>(fieldJson, object : TypeToken<Map<String, Any>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Non-string entries are dropped, so ["a", 1, "b"] gives ["a", "b"]. A missing key or a value
     * that is not a List gives an empty list.
     */
    private fun getDescExtraField(params: Map<String, Any?>): List<String> {
        return (params[DESC_LIST_EXTRA] as? List<*>)?.filterIsInstance<String>() ?: listOf()
    }

    /**
     * Only entries whose key and value are both strings survive. For example, {"env":"prod","n":1}
     * gives {"env":"prod"}. A missing key or a value that is not a Map gives an empty map.
     */
    private fun getTagsField(params: Map<String, Any?>): Map<String, String> {
        return (params[EXTRA_TAGS] as? Map<*, *>)?.mapNotNull { (key, value) ->
            if (key is String && value is String) {
                key to value
            } else null
        }?.toMap() ?: mapOf()
    }
}
