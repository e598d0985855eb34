package ca.jalvabex.android.analytics.kt

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.growingio.GrowingIOEvent
import ca.jalvabex.android.analytics.growingio.GrowingIOInterface
import com.growingio.android.sdk.collection.GrowingIO
import org.json.JSONObject

/**
 * 经 [GrowingIOEvent] 发送 GrowingIO 事件，公共字段（国家、wechatID、语言）取自 [bridge]
 */
class GrowingIOAnalyticsImpl : GrowingIOAnalyticsInterface {

    @Volatile
    var bridge: GrowingIOInterface? = null

    override fun event(event: AnalyticsEvent) {
        val params = event.getAnalyticsParams(AnalyticsEvent.PLATFORM_GROWINGIO)
        event(event.eventKey, params?.let { JSONObject(it as Map<*, *>) })
    }

    override fun event(eventKey: String, params: JSONObject?) {
        GrowingIOEvent.getInstance().initGrowingIo(bridge, eventKey, params)
        AnalyticsManager.getInstance().printLog(TAG, "$eventKey:$params")
    }

    override fun setUserId(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }
        GrowingIO.getInstance().setUserId(userId)
    }

    override fun clearUserId() {
        GrowingIO.getInstance().clearUserId()
    }

    override fun setPeopleVariable(params: JSONObject?) {
        params ?: return
        GrowingIO.getInstance().setPeopleVariable(params)
    }

    override fun setEvar(params: JSONObject?) {
        params ?: return
        GrowingIO.getInstance().setEvar(params)
    }

    override fun setVisitor(params: JSONObject?) {
        params ?: return
        GrowingIO.getInstance().setVisitor(params)
    }

    companion object {
        const val TAG = "growingio"
    }
}
