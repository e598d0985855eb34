/*
 * Runs a script in the loaded page that lists each resource's name and rounded load duration, then
 * logs the result through UDeskManager. Logging happens only in debug mode, and the script returns
 * '[]' if the page has no Performance API.
 */
package ca.jalvabex.android.udesk

import android.webkit.WebView

/**
 * 页面加载完成后，打印各资源的加载耗时（来自页面的Performance API）
 */
object UDeskPageLoadMetrics {

    private const val SCRIPT =
        "(function(){try{return JSON.stringify(performance.getEntriesByType('resource')" +
            ".map(function(e){return {name:e.name,duration:Math.round(e.duration)};}));}" +
            "catch(e){return '[]';}})()"

    @JvmStatic
    fun printResLoadMetrics(view: WebView) {
        // evaluateJavascript must be called on the UI thread; value arrives JSON-encoded, so the
        // array string comes back quoted and escaped.
        view.evaluateJavascript(SCRIPT) { value ->
            UDeskManager.getInstance().log(msg = "resource load metrics: $value")
        }
    }
}
