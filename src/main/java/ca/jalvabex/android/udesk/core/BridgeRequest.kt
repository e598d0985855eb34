/*
 * Gson builds a request from the page's JSON message. jsHandleStatement chooses the JS function
 * that gets the reply, and getParamByKey turns one parameter into a string for plugins.
 */
package ca.jalvabex.android.udesk.core

import com.google.gson.annotations.SerializedName

/**
 * H5通过bridge发起的一次调用：方法名、参数和结果回调的js函数名
 */
data class BridgeRequest(
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("params")
    val params: Map<String, Any?>? = null,
    @SerializedName("callback")
    val callback: String? = null,
) {

    /**
     * 执行结果时调用的js函数
     */
    val jsHandleStatement: String
        get() = callback?.takeIf { it.isNotBlank() } ?: DEFAULT_CALLBACK

    /**
     * 参数转为字符串；没有该参数时为null。整数值的数字去掉小数部分，如 12.0 -> "12"
     */
    fun getParamByKey(key: String): String? {
        // A key that is missing or set to JSON null gives null.
        val value = params?.get(key) ?: return null
        // Gson reads JSON numbers in a Map<String, Any?> as Double, so 12 arrives as 12.0 and is
        // returned as "12", while 12.5 stays "12.5".
        if (value is Double && value % 1.0 == 0.0) {
            return value.toLong().toString()
        }
        return value.toString()
    }

    companion object {
        /**
         * Used when the page sends no callback, or an empty or blank one.
         */
        const val DEFAULT_CALLBACK = "window.nativeCallback"
    }
}
