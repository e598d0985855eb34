/*
 * Runs scripts in one WebView, accepting calls from any thread and handing each result to its
 * callback on the main thread. After destroyed, queued scripts are dropped and later ones fail at
 * once; the factory only constructs instances.
 */
package ca.jalvabex.android.udesk.core

import android.os.Handler
import android.os.Looper
import android.webkit.WebView

/**
 * 在页面里执行js，结果（js的返回值）交给回调
 */
class ExecuteJavaScript internal constructor(private val webView: WebView) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var isDestroyed = false

    fun execute(script: String, callback: (Result<String?>) -> Unit) {
        // evaluateJavascript must be called on the UI thread, so each call is posted to the main
        // looper.
        mainHandler.post {
            // Checked when the post runs, so a script requested after destroyed gets a failure
            // instead of running.
            if (isDestroyed) {
                callback(Result.failure(IllegalStateException("WebView destroyed")))
                return@post
            }
            try {
                // The value is JSON-encoded: a JS string "abc" arrives as "\"abc\"".
                webView.evaluateJavascript(script) { value -> callback(Result.success(value)) }
            } catch (e: Exception) {
                callback(Result.failure(e))
            }
        }
    }

    /**
     * 页面销毁后不再执行js
     */
    fun destroyed() {
        isDestroyed = true
        // The handler belongs to this instance, so only its queued scripts are dropped, and their
        // callbacks are never called.
        mainHandler.removeCallbacksAndMessages(null)
    }
}

object ExecuteJavaScriptFactory {

    fun create(webView: WebView): ExecuteJavaScript = ExecuteJavaScript(webView)
}
