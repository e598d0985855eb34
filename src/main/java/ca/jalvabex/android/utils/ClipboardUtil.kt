/*
 * Copies plain text to the system clipboard, doing nothing for a null context, empty text or
 * missing clipboard service.
 */
package ca.jalvabex.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板
 */
object ClipboardUtil {

    /**
     * 复制文本到剪贴板，内容为空时不复制
     */
    @JvmStatic
    fun copyToClipboard(context: Context?, content: String?) {
        if (context == null || content.isNullOrEmpty()) return
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The clip has no label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
    }

    /**
     * Same behaviour as copyToClipboard.
     */
    @JvmStatic
    fun clipboardCopyText(context: Context?, content: String?) {
        copyToClipboard(context, content)
    }
}
