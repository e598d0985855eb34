/*
 * Callback through which NativeSubscription hands on each native event.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.observer

/**
 * 接收原生事件，由 [NativeSubscription] 分发
 */
interface NativeObserver {

    fun onEvent(eventKey: String, eventData: Any?)
}
