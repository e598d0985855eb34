/*
 * Opens the SMS composer through ACTION_SENDTO with the text in the "sms_body" extra. Empty
 * content fails with PARAMS_ERROR.
 */
package com.jalvabex.ca.share.core.sms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult

/**
 * Opens a new SMS holding the content, for the user to pick the recipient.
 */
class SMSShareAction(requestManager: ShareRequestManager) : ShareAction<SMSShareData>(requestManager) {

    override fun doShare(data: SMSShareData) {
        val activity = context!!
        if (data.content.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        // The "smsto:" URI has no number, so the recipient field is left empty for the user to
        // fill in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            .putExtra("sms_body", data.content)
        // Nothing is resolved in advance, so a missing SMS app shows up as
        // ActivityNotFoundException and is reported as APP_UNINSTALL. Success means the composer
        // opened.
        try {
            activity.startActivity(intent)
            dispatchShareSuccess(data)
        } catch (e: ActivityNotFoundException) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
        }
    }
}
