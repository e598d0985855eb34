/*
 * Connects an h5 page to native events that NativeSubscription delivers. When h5 calls
 * registerNativeObserver, a NativeObservableImpl holding that call's callback handle is stored
 * under this plugin's UUID. Each later event comes back to h5 on that same handle as an
 * eventKey/eventData map. Both unregisterNativeObserver and onDestroy remove the entry by the same
 * UUID.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.observer

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin
import java.util.HashMap
import java.util.UUID

/**
 * Method flow:  <p/>
 * 1. h5 call native method: registerNativeObserver  <p/>
 * 2. native call h5 method from PluginImpl wrapper.
 */
@Plugin(methods = [
    "registerNativeObserver",
    "unregisterNativeObserver",
])
class NativeObserverPlugins : HBAsyncPluginImpl() {

    /**
     * Created on first use and then fixed for this plugin instance, so register, unregister and
     * onDestroy all refer to the same NativeSubscription entry.
     */
    private val pluginsUUID: UUID by lazy { UUID.randomUUID() }

    companion object {
        private const val EVENT_KEY = "eventKey"
        private const val EVENT_DATA = "eventData"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // Params are never read here, and a method name other than these two is ignored without
        // any callback or error.
        if (method == "registerNativeObserver") {
            NativeSubscription.registerNativeObserver(
                pluginsUUID,
                NativeObservableImpl(handleCallback, callback)
            )
        } else if (method == "unregisterNativeObserver") {
            NativeSubscription.unregisterNativeObserver(pluginsUUID)
        }
    }

    /**
     * Clear local observer when PluginImpl impl life cycle destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // NativeObservableImpl is an inner class and keeps a reference to this plugin, so the
        // entry is removed here as well as on an explicit unregister.
        NativeSubscription.unregisterNativeObserver(pluginsUUID)
    }


    /**
     * Inner implement for [NativeObserver].
     */
    inner class NativeObservableImpl(
        private val handleCallback: String?,
        private val callback: OnHybridInvokeCallback?,
    ) : NativeObserver {

        /**
         * For example, onEvent("login", data) sends {eventKey: "login", eventData: data} as a
         * success result.
         */
        override fun onEvent(eventKey: String, eventData: Any?) {
            val map = HashMap<String, Any?>()
            map[EVENT_KEY] = eventKey
            map[EVENT_DATA] = eventData
            // Return data to h5 through the callback.
            callback?.callback(handleCallback, HBResultEntity.success(map))
        }
    }
}
