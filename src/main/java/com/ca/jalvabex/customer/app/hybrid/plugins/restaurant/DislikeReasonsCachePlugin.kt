/*
 * Answers the hybrid method getDislikeReasonsCache by reading the dislike reasons held in
 * DislikeReasonsCacheUtil and returning them to the web side under the key reasons; params and the
 * error callback are not used.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.restaurant

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.cache.DislikeReasonsCacheUtil
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["getDislikeReasonsCache"])
class DislikeReasonsCachePlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // No reply is sent when callback is null; the cached data is passed on as read.
        callback?.callback(
            handleCallback,
            HBResultEntity.success(mapOf(Pair("reasons", DislikeReasonsCacheUtil.instance.getDislikeReasonsCacheData()))))
    }
}
