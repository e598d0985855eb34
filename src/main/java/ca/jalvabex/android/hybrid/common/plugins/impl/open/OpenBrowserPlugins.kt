/*
 * Opens a URL taken from the h5 params with a view intent. A missing or empty params map, or a
 * missing or empty "url", is reported through the error callback as a param-empty error, and in
 * that case the result callback is not called. If starting the activity throws, h5 gets a fail
 * result that contains the exception message, and a separate environment error is also reported.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.open

import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = [
    "openBrowser",
])
class OpenBrowserPlugins : HBAsyncPluginImpl() {

    companion object {
        private const val PARAM_URL = "url"

        private const val OPEN_BROWSER_FAILED = "open browser failed"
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
        // Returns before any lookup, so getUrl is only ever called with a non-null, non-empty map.
        if (params.isNullOrEmpty()) {
            reportPluginsException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        val url: String? = getUrl(params)

        // An empty string is rejected the same way as a missing key, with the same error message.
        if (url.isNullOrEmpty()) {
            reportPluginsException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        try {

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The browsable category plus a cleared component and selector keep the intent
            // implicit, so it is matched only by action, data and category.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            // If no activity can handle the intent, this throws and the catch below runs, so the
            // success result is only sent after a launch that did not throw.
            activity.startActivity(intent)
            callback?.callback(handleCallback, HBResultEntity.success())

        } catch (e: Exception) {

            // The message has the form "open browser failed= <exception message>". The error
            // callback then gets only the fixed text.
            callback?.callback(handleCallback, HBResultEntity.fail("${OPEN_BROWSER_FAILED}= ${e.message}"))
            reportPluginsException(
                error,
                handleCallback,
                HBEnvException.of(protocol, OPEN_BROWSER_FAILED)
            )
        }
    }

    /**
     * Returns null when the "url" key is absent.
     */
    private fun getUrl(paramsMap: MutableMap<String, Any?>): String? {
        val key = PARAM_URL
        val params = paramsMap[key]
        return params as String?
    }
}
