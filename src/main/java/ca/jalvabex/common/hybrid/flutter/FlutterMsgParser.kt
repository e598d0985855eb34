/*
 * Turns a JSON text from Flutter into a hybrid message and a result back into JSON. parse keeps
 * the whole text as the message's protocol and returns null for any text it cannot use, so callers
 * only need a null check. parseResult is the reverse step for the answer.
 */
package ca.jalvabex.common.hybrid.flutter

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.parser.HBMsgParser

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Messages from Flutter are uni-api requests as JSON, {"method":..,"params":{..}}. Results go back
 * as JSON {"status":..,"message":..,"data":..}.
 */
class FlutterMsgParser : HBMsgParser<HBMsgEntity> {

    private val gson = Gson()

    override fun parse(uri: String?): HBMsgEntity? {
        if (uri.isNullOrBlank()) {
            return null
        }
        return try {
            // Gson gives null for an empty document. A top level that is not a JSON object fails
            // and ends in the catch below, so both cases end as null.
            val json = gson.fromJson(uri, JsonObject::class.java) ?: return null
            val method = json.get(KEY_METHOD)?.takeIf { it.isJsonPrimitive }?.asString
            if (method.isNullOrBlank()) {
                return null
            }
            // A missing or non-object params gives an empty map, so a method without params still
            // parses. Gson reads numbers in this map as Double, so 3 arrives as 3.0.
            val params: MutableMap<String, Any?> = json.get(KEY_PARAMS)?.takeIf { it.isJsonObject }?.let {
                gson.fromJson<MutableMap<String, Any?>>(it, object : TypeToken<MutableMap<String, Any?>>() {}.type)
            } ?: HashMap()
            HybridFlutterMsgEntity(method, params).apply { protocol = uri }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null result gives an empty string, not a JSON object.
     */
    override fun parseResult(result: HBResultEntity?): String {
        result ?: return ""
        return gson.toJson(
            mapOf(
                "status" to result.status,
                "message" to result.message,
                "data" to result.data
            )
        )
    }

    private companion object {
        const val KEY_METHOD = "method"
        const val KEY_PARAMS = "params"
    }
}
