/*
 * A singleton holding, for each event name, a map from plugin-instance UUID to observer. A notify
 * call reaches only the observers of the named event.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.subscription

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 按事件名订阅：事件名 -> (插件实例 id -> 观察者)。一个插件实例对同一事件只有一个观察者，
 * 观察者以强引用保存，插件销毁时以 [onDestroyClearObserver] 清除。
 */
class EventSubscription private constructor() {

    companion object {
        /**
         * Built once, on the first getInstance call, under a lock.
         */
        private val sInstance: EventSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventSubscription()
        }

        @JvmStatic
        fun getInstance(): EventSubscription = sInstance
    }

    private val observers = ConcurrentHashMap<String, ConcurrentHashMap<UUID, EventObserver>>()

    fun registerEventObserver(event: String, observer: EventObserver, uuid: UUID) {
        // On a ConcurrentMap, getOrPut may run the factory more than once under contention but
        // stores only one inner map. The same uuid registered again for the same event replaces
        // its observer.
        observers.getOrPut(event) { ConcurrentHashMap() }[uuid] = observer
    }

    /**
     * 只移除该插件实例在这个事件上的观察者
     */
    fun unregisterEventObserver(event: String, uuid: UUID) {
        // An unknown event is a no-op. An inner map emptied here stays in observers.
        observers[event]?.remove(uuid)
    }

    /**
     * 移除该插件实例在所有事件上的观察者
     */
    fun onDestroyClearObserver(uuid: UUID) {
        for (eventObservers in observers.values) {
            eventObservers.remove(uuid)
        }
    }

    /**
     * 发出事件，转发给订阅了 [eventKey] 的观察者
     */
    fun notifyEventObserver(method: String?, eventKey: String, data: Any?) {
        // With no subscriber for eventKey, it returns without calling anyone.
        val eventObservers = observers[eventKey] ?: return
        for (observer in eventObservers.values) {
            observer.onEvent(method, eventKey, data)
        }
    }
}
