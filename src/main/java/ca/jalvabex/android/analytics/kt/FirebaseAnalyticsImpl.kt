/*
 * Sends Firebase events and user properties through the FireBaseEvent singleton. It asks
 * contextProvider for a context on every call, so the context can become available after
 * construction. With no context the call is dropped, and it is logged only when debug is on.
 */
package ca.jalvabex.android.analytics.kt

import android.content.Context
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.firebase.FireBaseEvent
import ca.jalvabex.android.analytics.firebase.FireBaseInterface

/**
 * 经 [FireBaseEvent] 发送 Firebase 事件，公共字段取自 [bridge]；没有 context 时不发送
 */
class FirebaseAnalyticsImpl(private val contextProvider: () -> Context?) : FirebaseAnalyticsInterface {

    /**
     * Volatile, so a bridge set on one thread is seen by events sent from another. It may stay
     * null and is passed to FireBaseEvent as is.
     */
    @Volatile
    var bridge: FireBaseInterface? = null

    override fun event(event: AnalyticsEvent) {
        val context = contextProvider()
        if (context == null) {
            AnalyticsManager.getInstance().printLog(TAG, "no context, drop event: ${event.eventKey}")
            return
        }
        val params: Map<String, Any>? = event.getAnalyticsParams(AnalyticsEvent.PLATFORM_FIREBASE)
        FireBaseEvent.getInstance().initFireBase(context, bridge, event.eventKey, params)
    }

    override fun setUserProperty(name: String, value: String?) {
        val context = contextProvider()
        if (context == null) {
            AnalyticsManager.getInstance().printLog(TAG, "no context, drop user property: $name")
            return
        }
        FireBaseEvent.getInstance().setUserProperty(context, name, value)
    }

    companion object {
        const val TAG = "firebase"
    }
}
