package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Ties one page (activity or fragment) to the refresh events of [config]: events dispatched
 * through AutoRefreshDelegateManager under the config's key, the page's own timed refresh and
 * the cross-day refresh all end in [listener]. It unregisters itself when the page is destroyed.
 */
class AutoRefreshDelegate private constructor(
    private val lifecycleOwner: LifecycleOwner,
    val config: AutoRefreshConfig,
    private val listener: AutoRefreshListener?,
) : AutoRefreshObserver, DefaultLifecycleObserver {

    private val dispatcher: EventDispatcherInterface =
        RefreshTimeEventDispatcher(lifecycleOwner, config, this)

    init {
        AutoRefreshDelegateManager.instance().register(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onChanged(eventKey: String, data: Bundle?) {
        if (config.isEnable) {
            listener?.onRefresh(eventKey, data)
        }
    }

    /**
     * Called by the manager for an event of this delegate's key.
     */
    internal fun dispatch(eventKey: String, data: Bundle?) {
        if (config.autoRefreshWhenInBackground) {
            dispatcher.dispatchRefreshNowEvent(eventKey, data)
        } else if (config.isStickyEvent) {
            dispatcher.dispatchRefreshWhenVisibleEvent(eventKey, data)
        } else if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Not sticky: only a visible page takes the event, a hidden one drops it.
            dispatcher.dispatchRefreshNowEvent(eventKey, data)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
    }

    fun onDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        AutoRefreshDelegateManager.instance().unregister(this)
    }

    companion object {
        @JvmStatic
        fun create(
            lifecycleOwner: LifecycleOwner,
            config: AutoRefreshConfig,
            listener: AutoRefreshListener?,
        ): AutoRefreshDelegate = AutoRefreshDelegate(lifecycleOwner, config, listener)
    }
}
