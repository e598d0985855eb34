/*
 * Decides whether a WebView resource request is served from the local resource cache. loadResource
 * sends a non-null request through checkArgues, whose checks run in order and stop at the first
 * failure. Only URLs that pass every check reach loadResourceInner. That method wraps a cached
 * entry in a WebResourceResponse. On a miss it asks DownloadResourceManager to fetch the resource
 * and returns null, so the WebView loads it itself.
 */
package ca.jalvabex.android.web_frame.hybrid.resources

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.FILE.CSS
import ca.jalvabex.android.web_frame.hybrid.resources.FILE.JS
import ca.jalvabex.android.web_frame.hybrid.resources.cache.ResourceCacheImpl
import ca.jalvabex.android.web_frame.hybrid.resources.download.DownloadResourceManager
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel

/**
 * @description: 统一经过此路口处理
 */
internal object ResourceCacheDelegate {
    private const val HOST_TAG = "jalvabex"

    internal fun loadResource(request: WebResourceRequest?): WebResourceResponse? {
        // A null request yields null, meaning no interception.
        return request?.let {
            loadResourceImpl(it)
        }
    }

    private fun loadResourceImpl(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url?.toString()
        url?.let {
            checkArgues(it).takeIf { passCheck ->
                passCheck
            }?.let {
                HybridWebManager.printLog("start load resource:$url,timestamp:${System.currentTimeMillis()}}")
                // Request headers go into the model with the URL, so they reach the download
                // request on a cache miss.
                return loadResourceInner(
                    ResRequestModel(
                        url = url,
                        header = request.requestHeaders
                    )
                )
            }
        }
        HybridWebManager.printLog("this url is passed :$url")
        return null
    }

    /**
     * 真正请求资源拦截处理
     * @param request ResRequestModel
     * @return WebResourceResponse? 不为空：表示该资源直接加载缓存资源，为空表示不利用缓存，系统自己加载
     */
    private fun loadResourceInner(request: ResRequestModel): WebResourceResponse? {
        val result = ResourceCacheImpl.getInstance().get(request.url)
        // On a hit, the cached bytes are served with a MIME type taken from the path and a fixed
        // utf-8 encoding; stored headers, if any, are applied too.
        return result?.let {
            return@let WebResourceResponse(
                getMineType(request.url),
                "utf-8",
                it.resource.inputStream()
            ).apply {
                it.header?.let {
                    setResponseHeaders(it)

                }
            }
        } ?: run {
            // The miss returns null, so this request goes to the network, while
            // DownloadResourceManager is asked to fetch the resource.
            DownloadResourceManager.getInstance().startDownloadResource(request)
            null
        }
    }

    private fun getMineType(url: String): String {
        // Only the URL path is examined, so a query string does not hide the extension; unknown
        // extensions fall back to text/plain.
        val name = Uri.parse(url).path
        return when {
            name?.lowercase()?.endsWith(JS.value) == true -> JS.mineType
            name?.lowercase()?.endsWith(CSS.value) == true -> CSS.mineType
            else -> "text/plain"
        } ?: "text/plain"
    }

    /**
     * 入口参数检测
     * @param url String
     * @return Boolean
     */
    private fun checkArgues(url: String): Boolean {
        // && short-circuits, so the config flag is checked first and later checks are skipped once
        // one fails.
        return checkConfig() && checkHost(url) && checkUrlName(url) && checkBlackList(url)
    }

    /**
     * 1 是否打开内置缓存文件拦截
     * @return Boolean
     */
    private fun checkConfig(): Boolean {
        return HybridWebManager.isOpenResourceCache()
    }


    /**
     * 2 入参检测，筛选出指定类型用于离线功能的资源
     * @param url String
     * @return Boolean true 表示可以通过拦截，false 表示直接跳过不做拦截
     */
    private fun checkUrlName(url: String): Boolean {
        // Tests the whole lowercased URL, so a URL with anything after the extension, such as a
        // query string, fails this check.
        return url.lowercase().endsWith(JS.value) or url.lowercase().endsWith(CSS.value)
    }

    private fun checkHost(url: String): Boolean {
        // Case-insensitive substring match anywhere in the URL, not only in the host part.
        return url.lowercase().contains(HOST_TAG)
    }

    private fun checkBlackList(url: String): Boolean {
        // Accepts every URL, so no request is excluded at this step.
        return true
    }
}
