package ca.jalvabex.android.metrics.okhttp.interceptors

import com.google.gson.annotations.SerializedName

/**
 * 接口响应的公共结构，只读取业务错误码与信息
 */
internal data class NetResultModel(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("msg")
    val msg: String? = null
)
