/*
 * Gets a per-page map from method name to plugin via create. exec looks up a request's method and
 * runs that plugin, and always reports an unknown method or a synchronous throw as a failed
 * Result. The dispatch methods forward each page lifecycle event to every plugin that also
 * implements LifecycleListener. After clear, exec fails every request and the dispatches reach no
 * one.
 */
package ca.jalvabex.android.udesk.core

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.udesk.ListenerWrapper
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException

/**
 * 客服页面的插件：按方法名分发H5的请求，并把页面生命周期分发给实现了LifecycleListener的插件
 */
class BridgePluginManager private constructor(
    private val plugins: MutableMap<String, IBridgePlugin>,
) {

    /**
     * Filtered on every access, so it always matches the current map, including after clear.
     */
    private val lifecycleListeners: List<LifecycleListener>
        get() = plugins.values.filterIsInstance<LifecycleListener>()

    fun exec(
        activity: UDeskSessionActivity,
        engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult?>) -> Unit,
    ) {
        // A request with no method finds no plugin and fails as "unsupported method: null".
        val plugin = request.method?.let { plugins[it] }
        if (plugin == null) {
            callback(Result.failure(UDeskBusinessException.get("unsupported method: ${request.method}")))
            return
        }
        try {
            // The plugin's Result is passed through unchanged, whenever and wherever the plugin
            // delivers it.
            plugin.onExecute(activity, engine, request) { callback(it) }
        } catch (e: Exception) {
            // Only exceptions thrown while onExecute is running are caught; errors a plugin hits
            // later must go through its callback.
            callback(Result.failure(e))
        }
    }

    fun dispatchOnCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onCreate(activity, savedInstanceState) }
    }

    fun dispatchOnStart() {
        lifecycleListeners.forEach { it.onStart() }
    }

    fun dispatchOnResume() {
        lifecycleListeners.forEach { it.onResume() }
    }

    fun dispatchOnPause() {
        lifecycleListeners.forEach { it.onPause() }
    }

    fun dispatchOnStop() {
        lifecycleListeners.forEach { it.onStop() }
    }

    fun dispatchOnDestroy() {
        lifecycleListeners.forEach { it.onDestroy() }
    }

    fun dispatchOnRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        lifecycleListeners.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    fun dispatchOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lifecycleListeners.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun dispatchOnNewIntent(intent: Intent?) {
        lifecycleListeners.forEach { it.onNewIntent(intent) }
    }

    fun clear() {
        // Empties only this manager's map; the provider's own map is untouched.
        plugins.clear()
    }

    companion object {
        /**
         * 每个页面一组新的插件，来自App的IDataProvider
         */
        fun create(): BridgePluginManager = BridgePluginManager(
            ListenerWrapper.getInstance().iDataProvider?.supportPlugins()?.toMutableMap() ?: mutableMapOf()
        )
    }
}
