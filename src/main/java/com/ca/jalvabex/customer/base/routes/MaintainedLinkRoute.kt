/*
 * Gives link routes helpers that read the "query" URL parameter as JSON and parse it with Gson
 * into a string map or an any-valued map. Both parsers first undo escaped quotes and backslashes.
 * They return an empty map when the parameter is absent and turn any parse failure into
 * RouteExceptions.ParamsConvert carrying the link.
 */
package com.ca.jalvabex.customer.base.routes

import android.net.Uri

import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class MaintainedLinkRoute<T> : AbsLinkRoute<T>() {

    fun convertQueryParams(link: String): Map<String, String> {
        val param =
            Uri.parse(link).getQueryParameter("query") ?: return emptyMap()
        try {
            val realParam = cleanJsonEscapeString(param)
            return Gson().fromJson(
                realParam,
                object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (exception: Exception) {
            throw RouteExceptions.ParamsConvert(link, "query参数转换失败")
        }
    }

    @JvmName("convertLinkQueryParams")
    fun String.convertQueryParams(): Map<String, String> = convertQueryParams(this)

    fun convertAnyQueryParams(link: String): Map<String, Any> {
        val param =
            Uri.parse(link).getQueryParameter("query") ?: return emptyMap()
        try {
            val realParam = cleanJsonEscapeString(param)
            // With Any values, Gson turns JSON numbers into Double, so 3 comes back as 3.0.
            return Gson().fromJson(
                realParam,
                object : TypeToken<Map<String, Any>>() {}.type
            )
        } catch (exception: Exception) {
            throw RouteExceptions.ParamsConvert(link, "query参数转换失败")
        }
    }

    // Unescapes quotes and backslashes in the query JSON
    fun cleanJsonEscapeString(jsonString: String): String {
        // Quotes are unescaped before backslashes, so a\"b becomes a"b and \\ becomes a single
        // backslash.
        return jsonString.replace("\\\"", "\"").replace("\\\\", "\\")
    }

    @JvmName("cleanJsonEscape")
    fun String.cleanJsonEscapeString(): String = cleanJsonEscapeString(this)
}
