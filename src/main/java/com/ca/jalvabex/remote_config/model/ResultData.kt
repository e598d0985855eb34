package com.ca.jalvabex.remote_config.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a remote config sync: a status code and message, and the configuration
 * as a JSON object of key to value.
 */
data class ResultData(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: JsonObject? = null
) {
    /**
     * The success code of the app's Java services (ApiStatusCode.SUCCESS_CODE_JAVA).
     */
    fun isSuccess(): Boolean = code == 0
}
