/*
 * Starts the pickup restaurant search page for a result and answers the page's call from
 * onActivityResult. executeInner keeps the callback and its handle in fields that onActivityResult
 * reads later. A call made before the previous result arrives replaces them, so only the latest
 * call is answered.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import android.app.Activity
import android.content.Intent

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener

import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantSearchListActivity
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 打开搜索关键词页面: opens the pickup restaurant search with the page's keyword and shipping type;
 * the keyword searched there comes back with its rTraceId, a page closed without a search fails
 * with CODE_CANCEL.
 */
@Plugin(methods = ["openSearchKeywordPage"])
class StartPickUpRestaurantSearchActivityBusinessPlugin : HBAsyncPluginImpl(), OnActivityResultListener {
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    @Suppress("DEPRECATION")
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback
        // A missing keyword or shippingType param is put as a null extra. The search page also
        // receives REQUEST_CODE under its own key.
        val intent = Intent(activity, PickUpRestaurantSearchListActivity::class.java)
            .putExtra("KEY_RESTAURANTS_KEYWORD", params?.get("keyword")?.toString())
            .putExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", params?.get("shippingType")?.toString())
            .putExtra(PickUpRestaurantSearchListActivity.KEY_REQUEST_CODE, REQUEST_CODE)
        val host = fragment
        // Starting from the fragment when present lets Android return the result to that fragment;
        // otherwise the activity starts the page.
        if (host != null) host.startActivityForResult(intent, REQUEST_CODE) else activity.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of other requests are ignored, for example 1002 from the address change plugin.
        if (requestCode != REQUEST_CODE) return
        callback?.callback(
            handleCallback,
            if (resultCode == Activity.RESULT_OK && data != null) {
                HBResultEntity.success(
                    mapOf(
                        "keyword" to data.getStringExtra(PickUpRestaurantSearchListActivity.KEY_EXTRA_KEY_WORD),
                        "rTraceId" to data.getStringExtra(PickUpRestaurantSearchListActivity.KEY_EXTRA_R_TRACE_ID)
                    )
                )
            } else {
                HBResultEntity.fail(CODE_CANCEL, "No keyword searched")
            }
        )
    }

    private companion object {
        const val REQUEST_CODE = 1003
        const val CODE_CANCEL = -101
    }
}
