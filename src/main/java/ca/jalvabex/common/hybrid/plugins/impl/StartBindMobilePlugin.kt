/*
 * Opens the mobile-binding screen built by the first registered FeatureMainProvider and reports
 * success right after the launch. When no provider is registered, the error callback gets an
 * environment exception and nothing starts.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startBindMobile"])
class StartBindMobilePlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "FeatureMainProvider is unavailable"))
            return
        }

        val intent = provider.createUserBindMobileIntent(activity)
        // The fragment starts the screen when attached. Its Unit result keeps the elvis from
        // starting it a second time from the activity.
        fragment?.startActivity(intent) ?: activity.startActivity(intent)
        // Success means only that the screen was started, not that binding finished.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
