package ca.jalvabex.android.web_frame.hybrid

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import ca.jalvabex.android.web_frame.hybrid.resources.ResourceCacheDelegate

/**
 * What a page's WebViewClient hands its resource requests to. Returns the cached JS or CSS when
 * the resource cache has it, else null so that WebView loads it itself.
 */
class HBWebRequestManager {
    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return ResourceCacheDelegate.loadResource(request)
    }
}
