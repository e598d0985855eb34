/*
 * Plugins build replies through success or error, and toJson serializes them with one shared Gson.
 * Default Gson leaves out null fields, so error(1, "x") becomes {"code":1,"message":"x"}.
 */
package ca.jalvabex.android.udesk.core

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 插件的执行结果，以JSON回给H5。code为0表示成功
 */
data class BridgeResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: Any?,
) {
    companion object {
        const val CODE_SUCCESS = 0

        @JvmStatic
        @JvmOverloads
        fun success(data: Any? = null): BridgeResult = BridgeResult(CODE_SUCCESS, "success", data)

        /**
         * Carries no data; the caller picks the code.
         */
        @JvmStatic
        fun error(code: Int, message: String?): BridgeResult = BridgeResult(code, message, null)
    }
}

/**
 * One Gson for every toJson call; Gson instances can be shared across threads.
 */
private val gson = Gson()

fun BridgeResult.toJson(): String = gson.toJson(this)
