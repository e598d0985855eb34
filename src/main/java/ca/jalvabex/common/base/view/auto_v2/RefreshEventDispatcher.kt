/*
 * Turns refresh requests keyed by a string into RefreshEventData values and pushes them through
 * one ObservableData. A lifecycle-bound observer on that data forwards each key and bundle to the
 * AutoRefreshObserver. Both public methods tag events with EVENT_LEVEL_HEIGHT. The when-visible
 * path uses setValue, while the immediate path uses notifyValue.
 */
package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

open class RefreshEventDispatcher(
        val lifecycleOwner: LifecycleOwner,
        val config: AutoRefreshConfig,
        val observer: AutoRefreshObserver,
) : EventDispatcherInterface {
    private val liveData: ObservableData<RefreshEventData>

    init {
        liveData = ObservableData(RefreshEventDispatcherLiveData())
        liveData.observer(lifecycleOwner, Observer { observer.onChanged(it.eventKey, it.bundle) })
    }

    override fun dispatchRefreshWhenVisibleEvent(eventKey: String, data: Bundle?) {
        dispatchRefreshWhenVisibleEvent(RefreshEventData.of(RefreshEventLevel.EVENT_LEVEL_HEIGHT, eventKey, data))
    }

    override fun dispatchRefreshNowEvent(eventKey: String, data: Bundle?) {
        dispatchRefreshNowEvent(RefreshEventData.of(RefreshEventLevel.EVENT_LEVEL_HEIGHT, eventKey, data))
    }

    private fun dispatchRefreshNowEvent(data: RefreshEventData) {
        liveData.notifyValue(data)
    }

    /**
     * Protected, so subclasses can dispatch a RefreshEventData built with a level other than
     * EVENT_LEVEL_HEIGHT.
     */
    protected fun dispatchRefreshWhenVisibleEvent(data: RefreshEventData) {
        liveData.setValue(data)
    }
}
