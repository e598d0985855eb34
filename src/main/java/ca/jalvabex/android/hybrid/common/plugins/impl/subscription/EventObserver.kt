/*
 * Callback for events that EventSubscription dispatches by event name.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.subscription

/**
 * 接收按事件名订阅的事件，由 [EventSubscription] 分发
 */
interface EventObserver {

    fun onEvent(method: String?, eventKey: String?, data: Any?)
}
