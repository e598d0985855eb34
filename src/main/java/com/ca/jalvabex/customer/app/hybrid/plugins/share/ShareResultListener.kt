package com.ca.jalvabex.customer.app.hybrid.plugins.share

import com.ca.jalvabex.model.hybrid.HybridShareItemInnerData

/**
 * The outcome of one share started by [createShareRequestBuilder], given with the page's share
 * entry it came from: success or failure (the share SDK's code and message), then completion in
 * both cases.
 */
interface ShareResultListener {

    fun onShareSuccess(data: HybridShareItemInnerData)

    fun onShareFailed(data: HybridShareItemInnerData, code: Int, msg: String?)

    fun onComplete(data: HybridShareItemInnerData)
}
