/*
 * Opens the order remark screen and returns the entered remark to the web side as a single-entry
 * map. executeInner checks remarkList and looks up the provider. It then stores the callback and
 * handle and builds the intent from optional defaultRemark, remarkHint, remarkList and
 * restaurantId before starting it with REQUEST_CODE_ORDER_REMARK. onActivityResult answers only
 * that code and then clears the stored callback, so each launch gets at most one reply. A second
 * launch before a result replaces the first caller.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.Intent
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startModifyOrderRemark"])
class StartModifyOrderRemarkPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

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
        val remarkListRaw = params?.get(KEY_REMARK_LIST)
        // An absent list is allowed, but any non-list value, such as a plain string, is rejected.
        if (remarkListRaw != null && remarkListRaw !is List<*>) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "remarkList must be a list"))
            return
        }

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "FeatureMainProvider is unavailable"))
            return
        }

        // These are stored only after both checks pass, so a failed call leaves an earlier pending
        // callback in place.
        this.callback = callback
        this.handleCallback = handleCallback

        // Null list items are dropped and the rest are turned into text, so ["a", null, 3] becomes
        // ["a", "3"].
        val intent = provider.createOrderRemarkIntent(
            context = activity,
            defaultRemark = params?.get(KEY_DEFAULT_REMARK)?.toString(),
            remarkHint = params?.get(KEY_REMARK_HINT)?.toString(),
            remarkList = (remarkListRaw as? List<*>)?.filterNotNull()?.map { it.toString() },
            restaurantId = params?.get(KEY_RESTAURANT_ID)?.toString()
        )

        fragment?.startActivityForResult(intent, REQUEST_CODE_ORDER_REMARK) ?: activity.startActivityForResult(intent, REQUEST_CODE_ORDER_REMARK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_ORDER_REMARK) {
            return
        }

        // The remark is read only for result code 16387 with an Intent present. Any other code,
        // such as 0, still answers success but with a null remark.
        val remark = if (resultCode != 16387 || data == null) {
            null
        } else {
            data.getStringExtra("KEY_FILL_NOTE_CONTENT")
        }
        // The web side receives {"startModifyOrderRemark": remark}.
        callback?.callback(handleCallback, HBResultEntity.success(createOrderRemarkResultData(remark)))
        callback = null
        handleCallback = null
    }

    companion object {
        const val REQUEST_CODE_ORDER_REMARK = 16403
        private const val KEY_DEFAULT_REMARK = "defaultRemark"
        private const val KEY_REMARK_HINT = "remarkHint"
        private const val KEY_REMARK_LIST = "remarkList"
        private const val KEY_RESTAURANT_ID = "restaurantId"
    }
}
