package com.ca.jalvabex.remote_config.config

import com.ca.jalvabex.remote_config.model.RemoteConfiguration
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Turns the JSON object of a remote configuration into a [RemoteConfiguration]: text values stay
 * as they are, other values (numbers, booleans, objects, arrays) keep their JSON text.
 */
object RemoteConfigParser {

    /**
     * Null when [source] is no JSON object.
     */
    fun parse(source: String): RemoteConfiguration? {
        return try {
            val element = JsonParser.parseString(source)
            if (element.isJsonObject) parse(element.asJsonObject) else null
        } catch (e: Exception) {
            null
        }
    }

    fun parse(json: JsonObject): RemoteConfiguration {
        val properties = LinkedHashMap<String, String?>()
        json.entrySet().forEach { (key, value) ->
            properties[key] = valueText(value)
        }
        return RemoteConfiguration(json.toString(), properties)
    }

    private fun valueText(value: JsonElement?): String? {
        return when {
            value == null || value.isJsonNull -> null
            value.isJsonPrimitive -> value.asJsonPrimitive.asString
            else -> value.toString()
        }
    }
}
