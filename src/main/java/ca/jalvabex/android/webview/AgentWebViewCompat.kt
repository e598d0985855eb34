package ca.jalvabex.android.webview

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/**
 * WebView set-up that depends on the Android version.
 */
object AgentWebViewCompat {

    /**
     * From Android P a process other than the main one must use its own WebView data directory,
     * else WebView fails when two processes use it. The suffix is the process name; the main
     * process keeps the default directory. Must run before any WebView is created.
     */
    @JvmStatic
    fun setDataDirectorySuffix(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val processName = Application.getProcessName() ?: return
        if (processName != context.packageName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }
}
