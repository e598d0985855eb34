/*
 * Sends the invite page share click event: trackShareEvent adds the channel int as a decimal
 * string under "sharePath" to a fresh base params object and sends it as "InvitePageShareClick"
 * through BaseEventTracker's sendEvent.
 */
package com.ca.jalvabex.customer.business.gioTracker

import org.json.JSONObject

/**
 * 邀请好友页埋点
 */
class ShareEventTracker : BaseEventTracker() {

    companion object {

        private val instanceLazy: Lazy<ShareEventTracker> = lazy {
            ShareEventTracker()
        }

        fun getInstance(): ShareEventTracker {
            return instanceLazy.value
        }

        private const val EVENT_NAME = "InvitePageShareClick"
        private const val CHANNEL = "sharePath" // 分享途径
    }

    /**
     * 分享事件埋点
     */
    fun trackShareEvent(channel: Int) {
        val property: JSONObject = getBaseParams()
        property.put(CHANNEL, channel.toString())
        sendEvent(EVENT_NAME, property)
    }
}
