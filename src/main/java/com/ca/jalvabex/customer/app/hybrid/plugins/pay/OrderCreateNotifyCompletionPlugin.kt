/*
 * Lets a hybrid page report a finished membership purchase or order payment. An accepted event
 * name is dispatched to AutoRefreshDelegateManager as a refresh-when-visible event, and the page
 * then gets an empty success.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager

import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = arrayOf("orderCreateNotifyCompletion"))
class OrderCreateNotifyCompletionPlugin : HBAsyncPluginImpl() {

    private companion object {
        const val KEY_EVENT = "event"
    }

    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val event = params?.get(KEY_EVENT)?.toString()
        // event is null when params or the key is missing. Null is not in the set, so it lands
        // here, which keeps event!! below from throwing. Matching is exact, so "order_pay_success"
        // is rejected.
        if (event !in setOf(
                "BUY_MEMBER_SHIP_SUCCESS",
                "ORDER_PAY_SUCCESS"
            )
        ) {
            // Errors here go through HybridCatchExceptionHandler, not HBReportManager as in the
            // pay plugins.
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBParamsErrorException.of(
                    protocol,
                    "event is unsupported"
                )
            )
            return
        }
        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent(event!!, null)
        // Success is sent right after the dispatch call returns.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
