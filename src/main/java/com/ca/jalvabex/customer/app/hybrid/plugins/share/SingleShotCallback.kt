package com.ca.jalvabex.customer.app.hybrid.plugins.share

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

/**
 * Hands a plugin's result back to the page once: the first [fire] goes to [callback] under
 * [handleCallback], later ones (a dismiss after a share's own result, say) are dropped.
 */
class SingleShotCallback(
    private val callback: OnHybridInvokeCallback?,
    private val handleCallback: String?
) {
    private var fired = false

    @Synchronized
    fun fire(result: HBResultEntity) {
        if (fired) {
            return
        }
        fired = true
        callback?.callback(handleCallback, result)
    }
}
