/*
 * Copies the content to the clipboard as a plain-text clip labelled "share". Null or empty content
 * fails with PARAMS_ERROR, and a missing clipboard fails with OTHER_ERROR. Otherwise, success is
 * reported right after the clip is set.
 */
package com.jalvabex.ca.share.core.copy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult

/**
 * Puts the content on the clipboard.
 */
class CopyShareAction(requestManager: ShareRequestManager) : ShareAction<CopyShareData>(requestManager) {

    override fun doShare(data: CopyShareData) {
        val content = data.content
        if (content.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        // The safe cast gives null when context is null or the service is not a ClipboardManager;
        // both cases are reported as OTHER_ERROR.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard == null) {
            dispatchShareFailed(data, ShareResult.OTHER_ERROR)
            return
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("share", content))
        dispatchShareSuccess(data)
    }
}
