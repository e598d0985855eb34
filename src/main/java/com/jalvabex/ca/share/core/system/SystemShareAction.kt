/*
 * Wraps a plain-text ACTION_SEND in the system chooser. Empty content fails with PARAMS_ERROR, and
 * no activity to handle the intent gives APP_UNINSTALL.
 */
package com.jalvabex.ca.share.core.system

import android.content.ActivityNotFoundException
import android.content.Intent
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult

/**
 * Shares the text through the system chooser, titled with the data's title.
 */
class SystemShareAction(requestManager: ShareRequestManager) : ShareAction<SystemShareData>(requestManager) {

    override fun doShare(data: SystemShareData) {
        val activity = context!!
        if (data.content.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, data.content)
        // The subject extra is added only for a non-empty title, so an empty title adds nothing.
        if (!data.title.isNullOrEmpty()) {
            send.putExtra(Intent.EXTRA_SUBJECT, data.title)
        }
        try {
            // A null title still creates a chooser, shown with the system's default heading.
            // Success is reported once the chooser starts, whatever the user then picks or
            // cancels.
            activity.startActivity(Intent.createChooser(send, data.title))
            dispatchShareSuccess(data)
        } catch (e: ActivityNotFoundException) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
        }
    }
}
