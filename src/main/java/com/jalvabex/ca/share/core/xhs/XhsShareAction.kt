/*
 * Opens the Xiaohongshu app through its launch intent and reports success once the activity is
 * started. No content is passed to the app.
 */
package com.jalvabex.ca.share.core.xhs

import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult

/**
 * Opens the Xiaohongshu app for the user to post.
 */
class XhsShareAction(requestManager: ShareRequestManager) : ShareAction<XhsShareData>(requestManager) {

    override fun doShare(data: XhsShareData) {
        val activity = context!!
        val intent = activity.packageManager.getLaunchIntentForPackage(XHS_PACKAGE)
        // No launch intent means the package is missing or has no launcher activity, so the share
        // fails as APP_UNINSTALL.
        if (intent == null) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
            return
        }
        activity.startActivity(intent)
        dispatchShareSuccess(data)
    }

    private companion object {
        const val XHS_PACKAGE = "com.xingin.xhs"
    }
}
