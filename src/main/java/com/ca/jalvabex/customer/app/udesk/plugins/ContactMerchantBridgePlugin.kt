/*
 * Handles the H5 call to contact the merchant: a non-blank phone opens the dialer through
 * CallPhoneUtil, then success is reported; otherwise the call fails.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.webkit.WebView
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import com.jalvabex.utils.phone.CallPhoneUtil

/**
 * 联系商家：打开拨号盘并填入商家电话
 */
class ContactMerchantBridgePlugin : BusinessBridgePlugin() {

    override fun onProcessing(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val phone = request.getParamByKey(PHONE)
        // A missing or blank phone fails the call with a business exception and nothing is dialed.
        if (phone.isNullOrEmptyOrBlank()) {
            callback(Result.failure(UDeskBusinessException.get("phone is null")))
            return
        }
        // Only fills the dialer; success below does not mean a call was placed.
        CallPhoneUtil.dialPhone(activity, phone)
        callback(Result.success(BridgeResult.success()))
    }

    private companion object {
        const val PHONE = "phone"
    }
}
