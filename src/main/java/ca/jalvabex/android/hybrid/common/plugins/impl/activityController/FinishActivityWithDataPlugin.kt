/*
 * Handles the finishActivityWithResult call from the hybrid layer. Every parameter except
 * resultCode becomes an intent extra, and resultCode becomes the activity result code. The caller
 * then gets a success callback, and the activity finishes.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.activityController

import android.content.Intent
import androidx.core.os.bundleOf
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["finishActivityWithResult"])
class FinishActivityWithDataPlugin : HBAsyncPluginImpl() {

    private fun convertIntent(params: Map<String, Any>?): Intent? {
        // Because resultCode is removed first, a map holding only resultCode yields no intent, so
        // setResult is called without data.
        val bundle = params?.filterKeys { it != "resultCode" }?.takeIf { it.isNotEmpty() }
        return if (bundle == null) {
            null
        } else {
            // Entries with an empty key are dropped; if all are dropped, an intent with no extras
            // is still set.
            Intent().apply { putExtras(bundleOf(*bundle.filterKeys { it.isNotEmpty() }.entries.map { it.key to it.value }.toTypedArray())) }
        }
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {

        val receipt = convertIntent(params)
        val resultCode = getResultCode(params)
        if (receipt != null) {
            activity.setResult(resultCode, receipt)
        } else {
            activity.setResult(resultCode)
        }
        callback?.callback(handleCallback, HBResultEntity.success())
        activity.finish()
    }

    private fun getResultCode(params: Map<String, Any>?): Int {
        // An Int is used as is and a numeric String is parsed, so "1" gives 1; a missing key or
        // "ok" gives -1, which equals Activity.RESULT_OK.
        return params?.get("resultCode").let { it ->
            when (it) {
                is Int -> {
                    it
                }
                is String -> {
                    it.toIntOrNull() ?: -1
                }
                else -> {
                    -1
                }
            }
        }
    }
}
