package ca.jalvabex.android.web_frame.hybrid.bridge

import android.net.Uri
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.parser.HBMsgParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberStrategy
import com.google.gson.reflect.TypeToken

/**
 * Messages from web pages are URIs whose last path segment (or host, when there is no path) is the
 * plugin method and whose "params" query value is a JSON object, e.g.
 * hybrid://invoke/openBrowser?params={"url":"..."}. Results go back as JSON
 * {"status":..,"message":..,"data":..}.
 * JSON numbers keep their kind, as org.json reads them: a whole number is an Int (a Long when too
 * large), any other a Double; the plugins read "resultCode" as an Int and coordinates as a Double.
 */
class WebMsgParser : HBMsgParser<HBMsgEntity> {

    private val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberStrategy { reader ->
        val text = reader.nextString()
        if (text.any { it == '.' || it == 'e' || it == 'E' }) text.toDouble()
        else text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDouble()
    }).create()

    override fun parse(uri: String?): HBMsgEntity? {
        if (uri.isNullOrBlank()) {
            return null
        }
        return try {
            val parsed = Uri.parse(uri)
            val method = parsed.lastPathSegment ?: parsed.host
            if (method.isNullOrBlank()) {
                return null
            }
            val paramsJson = parsed.getQueryParameter(KEY_PARAMS)
            val params: Map<String, Any>? = if (paramsJson.isNullOrBlank()) {
                null
            } else {
                gson.fromJson(paramsJson, object : TypeToken<Map<String, Any>>() {}.type)
            }
            HBMsgEntity(method, params ?: HashMap())
        } catch (e: Exception) {
            null
        }
    }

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

    class Factory : HBMsgParser.Factory<HBMsgEntity> {
        override fun create(): HBMsgParser<HBMsgEntity> = WebMsgParser()
    }

    private companion object {
        const val KEY_PARAMS = "params"
    }
}
