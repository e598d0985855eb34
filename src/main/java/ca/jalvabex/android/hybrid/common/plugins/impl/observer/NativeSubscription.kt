/*
 * A process-wide registry, keyed by UUID, that fans each native event out to every registered
 * NativeObserver.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.observer

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 原生事件订阅：每个插件实例以其 id 登记一个观察者，原生事件发给所有已登记的观察者。
 * 观察者以强引用保存，插件销毁时注销。
 */
object NativeSubscription {

    private val observers = ConcurrentHashMap<UUID, NativeObserver>()

    /**
     * 同一 id 再次登记时替换之前的观察者
     */
    @JvmStatic
    fun registerNativeObserver(uuid: UUID, observer: NativeObserver) {
        observers[uuid] = observer
    }

    @JvmStatic
    fun unregisterNativeObserver(uuid: UUID) {
        observers.remove(uuid)
    }

    /**
     * 原生端发出事件，转发给所有已登记的 h5 观察者
     */
    @JvmStatic
    fun notifyNativeObserver(eventKey: String, eventData: Any?) {
        // Iterates the live view of the concurrent map. Observers added or removed during dispatch
        // may or may not be called. An exception from one observer ends the loop for the rest.
        for (observer in observers.values) {
            observer.onEvent(eventKey, eventData)
        }
    }
}
