/*
 * Opens the batch lot address screen made by the first registered FeatureMainProvider and returns
 * the chosen address to the web side. executeInner keeps the provider, callback and handle in
 * fields, builds the intent from the optional restaurantId and groupConfigSn, and starts it with
 * REQUEST_CODE_BATCH_LOT_ADDRESS. onActivityResult answers only that code, asks the same provider
 * to turn the result Intent into address JSON, and clears the fields. There is only one set of
 * fields, so a second call before a result replaces the first caller's callback.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.Intent
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startBatchLotAddressActivity"])
class StartBatchLotAddressActivityPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * Kept so the result is read by the same provider instance that built the intent.
     */
    private var provider: FeatureMainProvider? = null
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // With no provider, an environment error is reported and no field is set.
        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "FeatureMainProvider is unavailable"))
            return
        }

        this.provider = provider
        this.callback = callback
        this.handleCallback = handleCallback

        val intent = provider.createBatchLotAddressIntent(
            context = activity,
            restaurantId = params?.get(KEY_RESTAURANT_ID)?.toString(),
            groupConfigSn = params?.get(KEY_GROUP_CONFIG_SN)?.toString()
        )

        // The safe call returns Unit when a fragment exists, so the activity start after the elvis
        // runs only when fragment is null.
        fragment?.startActivityForResult(intent, REQUEST_CODE_BATCH_LOT_ADDRESS) ?: activity.startActivityForResult(intent, REQUEST_CODE_BATCH_LOT_ADDRESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_BATCH_LOT_ADDRESS) {
            return
        }

        // resultCode is not checked, so a cancelled screen also reaches the callback with whatever
        // the provider returns for that Intent. Clearing the fields afterwards makes a repeated
        // result with this code do nothing.
        callback?.callback(handleCallback, HBResultEntity.success(provider?.getSelectedAddressJson(data)))
        provider = null
        callback = null
        handleCallback = null
    }

    companion object {
        const val REQUEST_CODE_BATCH_LOT_ADDRESS = 16404
        private const val KEY_RESTAURANT_ID = "restaurantId"
        private const val KEY_GROUP_CONFIG_SN = "groupConfigSn"
    }
}
