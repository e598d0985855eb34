/*
 * Handles a bridge request from a web view in a udesk session by opening the member detail screen
 * and then reporting success to the callback.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.UDeskSessionActivity

import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity

import android.webkit.WebView

class SkipVipCenterBridgePlugin : BusinessBridgePlugin() {
  override fun onProcessing(activity: UDeskSessionActivity, engine: WebView, request: BridgeRequest, callback: (Result<BridgeResult>) -> Unit) {
    MemberDetailActivity.start(activity)
    // Success is always reported, since neither the request nor the engine is read.
    callback.invoke(Result.success(BridgeResult.success()))

  }
}
