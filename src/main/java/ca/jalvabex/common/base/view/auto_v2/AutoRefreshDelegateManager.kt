package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * 自动刷新事件分发: any page may ask the pages that listen for a key (through their
 * AutoRefreshDelegate) to refresh, e.g. the order list after a payment.
 */
class AutoRefreshDelegateManager private constructor() {

    private val delegates = mutableListOf<AutoRefreshDelegate>()
    private val mainHandler = Handler(Looper.getMainLooper())

    internal fun register(delegate: AutoRefreshDelegate) {
        synchronized(delegates) { delegates.add(delegate) }
    }

    internal fun unregister(delegate: AutoRefreshDelegate) {
        synchronized(delegates) { delegates.remove(delegate) }
    }

    /**
     * Refreshes the pages listening for [eventKey]: at once for those configured to refresh in
     * the background, the others when they are visible again.
     */
    @JvmOverloads
    fun dispatchRefreshWhenVisibleEvent(eventKey: String, data: Bundle? = null) {
        // The dispatchers are backed by LiveData, which is set on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { dispatchRefreshWhenVisibleEvent(eventKey, data) }
            return
        }
        val targets = synchronized(delegates) { delegates.filter { it.config.eventKey == eventKey } }
        targets.forEach { it.dispatch(eventKey, data) }
    }

    companion object {
        private val INSTANCE: AutoRefreshDelegateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AutoRefreshDelegateManager()
        }

        fun instance(): AutoRefreshDelegateManager = INSTANCE
    }
}
