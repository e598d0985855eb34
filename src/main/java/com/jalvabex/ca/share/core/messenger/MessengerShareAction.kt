/*
 * Sends the URL as plain text through an ACTION_SEND intent pinned to the Messenger package. An
 * empty URL fails with PARAMS_ERROR. If no activity resolves, the result is APP_UNINSTALL.
 */
package com.jalvabex.ca.share.core.messenger

import android.content.Intent
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult

/**
 * Sends the link as text to Facebook Messenger.
 */
class MessengerShareAction(requestManager: ShareRequestManager) : ShareAction<MessengerShareData>(requestManager) {

    override fun doShare(data: MessengerShareData) {
        val activity = context!!
        if (data.url.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, data.url)
            .setPackage(MESSENGER_PACKAGE)
        // Checking resolution before starting the activity turns a missing Messenger into
        // APP_UNINSTALL instead of an exception. Success means Messenger was opened, not that
        // anything was sent.
        if (intent.resolveActivity(activity.packageManager) == null) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
            return
        }
        activity.startActivity(intent)
        dispatchShareSuccess(data)
    }

    private companion object {
        const val MESSENGER_PACKAGE = "com.facebook.orca"
    }
}
