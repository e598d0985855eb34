/*
 * Parses an error-response JSON object whose keys are error codes and whose values are message
 * arrays, then either checks for one code or joins the messages. Both public calls share
 * convertJsonToMap, which gives null for null, blank or unparseable text, so they answer false or
 * null.
 */
package com.ca.jalvabex.customer.utils

import com.google.gson.Gson

object ApiErrorCodeUtils {

    fun isExist(json: String?, errorCode: String): Boolean {
        val map = convertJsonToMap(json)
        if (map.isNullOrEmpty()) return false

        return map.containsKey(errorCode)
    }

    fun getErrorMsgs(json: String?): String? {
        val map = convertJsonToMap(json)
        if (map.isNullOrEmpty()) return null

        val errorMsgs = StringBuffer()
        val keys = map.keys
        keys.forEach { key ->
            map.getValue(key)?.forEach { value ->
                if (!value.isNullOrBlank() && errorMsgs.toString().isNotBlank()) {
                    errorMsgs.append("\n")
                }
                if (!value.isNullOrBlank()) {
                    errorMsgs.append(value)
                }
            }
        }

        return errorMsgs.toString()
    }

    private fun convertJsonToMap(json: String?): Map<String, java.util.ArrayList<String?>?>? {
        return if (!json.isNullOrBlank()) {
            try {
                Gson().fromJson(
                    json, HashMap::class.java
                ) as Map<String, java.util.ArrayList<String?>?>?
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
    }
}
