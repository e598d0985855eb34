/*
 * Carries channel attribution data from a deep link wake-up as a mutable, serializable pair of
 * nullable strings.
 */
package ca.jalvabex.android.analytics.deeplink

import java.io.Serializable

/**
 * 深度链接唤醒时带来的渠道归因数据：渠道码与附加数据（json 字符串）
 */
data class OSAppData(
    @JvmField var channelCode: String? = null,
    @JvmField var data: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L

        /**
         * 渠道码为空时返回 null
         */
        @JvmStatic
        fun create(channelCode: String?, data: String?): OSAppData? {
            // A null or empty channel code gives null; data may be null.
            if (channelCode.isNullOrEmpty()) {
                return null
            }
            return OSAppData(channelCode, data)
        }
    }
}
