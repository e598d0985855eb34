/*
 * Lets an h5 page listen for named events held in the EventSubscription singleton. Both methods
 * first need a non-empty "eventKey" param. Register adds a SpecialEventObservable for that event,
 * tied to this plugin's UUID, and unregister removes that one event for the UUID. On destroy,
 * everything tied to the UUID is cleared, and events reach h5 on the callback handle given at
 * registration.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.subscription

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin
import java.util.HashMap
import java.util.UUID

@Plugin(methods = [
    "registerEventListener",
    "unregisterEventListener",
])
class EventObserverMethod : HBAsyncPluginImpl() {

    /**
     * The same UUID for the whole life of the instance lets unregister and onDestroy find the
     * observers added earlier by this plugin.
     */
    private val pluginsUUID: UUID by lazy { UUID.randomUUID() }

    companion object {
        /**
         * This name is used both to read the event param and as the key in the payload sent back
         * by onEvent.
         */
        private const val EVENT = "eventKey"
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
        // The check runs before the method is chosen, so unregisterEventListener also fails
        // without params.
        if (params.isNullOrEmpty()) {
            reportPluginsException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }
        val event: String? = params[EVENT] as String?
        if (event.isNullOrEmpty()) {
            reportPluginsException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // A method name that passes the checks but matches neither branch does nothing and sends
        // no result.
        if (method == "registerEventListener") {
            EventSubscription.getInstance().registerEventObserver(
                event,
                SpecialEventObservable(handleCallback, callback),
                pluginsUUID
            )

        } else if (method == "unregisterEventListener") {

            // Only this event's observer for this UUID is removed; other events this plugin
            // registered stay active.
            EventSubscription.getInstance().unregisterEventObserver(event, pluginsUUID)
        }
    }

    /**
     * Clear local observer when PluginImpl impl life cycle destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the UUID is passed, so clearing is by plugin instance and not by a single event.
        EventSubscription.getInstance().onDestroyClearObserver(pluginsUUID)
    }

    inner class SpecialEventObservable(
        private val handleCallback: String?,
        private val callback: OnHybridInvokeCallback?,
    ) : EventObserver {
        /**
         * The method argument is not used; for example, eventKey "cart" with data d sends
         * {eventKey: "cart", eventData: d}.
         */
        override fun onEvent(method: String?, eventKey: String?, data: Any?) {
            val map = HashMap<String, Any?>()
            map["eventKey"] = eventKey
            map["eventData"] = data
            callback?.callback(handleCallback, HBResultEntity.success(map))
        }
    }
}
