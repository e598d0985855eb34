/*
 * Runs a support chat activity's web page and its native bridge. It builds the page URL from a
 * data provider's base address and query values plus the launching intent's "params" map, then
 * loads it in a pooled WebView. It also serves calls the page makes through a JavaScript
 * interface. Each bridge call is posted to the main thread, checked against the origin of the
 * loaded URL, run by the plugin manager, and answered by evaluating the request's handler
 * statement with a JSON result. Lifecycle, permission and activity-result events are forwarded to
 * the plugin manager, and the last two also go to the chrome client.
 */
package ca.jalvabex.android.udesk.core.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.udesk.ListenerWrapper
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.android.udesk.UDeskPageLoadMetrics
import ca.jalvabex.android.udesk.UDeskWebViewPool
import ca.jalvabex.android.udesk.core.BridgePluginManager
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.ExecuteJavaScriptFactory
import ca.jalvabex.android.udesk.core.JavaScriptBridge
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import ca.jalvabex.android.udesk.core.toJson
import ca.jalvabex.android.udesk.model.toMap
import ca.jalvabex.android.webview.AgentWebView
import ca.jalvabex.android.webview.WebViewController

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Holds the activity strongly and is itself held only weakly by queued bridge runnables, so a
 * pending message does not keep it alive.
 */
class UDeskSessionActivityDelegate(private val activity: UDeskSessionActivity) :
    UDeskSessionActivityDelegateInterface {
    /**
     * 处理js bridge的消息
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * WebChromeClient,处理权限申请及页面回调结果
     */
    private val webChromeClient: UDeskWebChromeClient = UDeskWebChromeClient(activity, this)

    /**
     * h5加载过程监听
     */
    private val webviewClient: WebViewClientImpl = WebViewClientImpl()

    /**
     * 交互时执行JavaScript
     */
    private val executeJavaScript by lazy {
        ExecuteJavaScriptFactory.create(
            webView,
        )
    }

    /**
     * JavaScript interface methods are invoked off the main thread, so each request is only posted
     * here and handled later by executePlugin on the main looper.
     */
    private val mJsBridge: JavaScriptBridge =
        JavaScriptBridge.create { request -> mHandler.post(ExecuteRunnable(this, request)) }

    /**
     * 资源URL通配规则,加载出错时匹配到的资源会被标记为未加载
     */
    private val blackList: List<String> = mutableListOf(
        "https://*.shop.example/others/customer-udesk.html",
        "https://*.shop.example/others/static/js/customer-udesk.*.chunk.js",
        "https://*.shop.example/others/static/js/0.*.chunk.js",
        "https://*.shop.example/others/static/js/1.*.chunk.js",
        "https://tenant.s5.udesk.example/im_client/",
        "https://assets-cli.udeskglobal.com/im_client/js/udeskApi.js",
        "https://static-ud.udeskglobal.com/im_client/main.*.js",
    )

    /**
     * Starts true and is set to false only by onReceivedError when a failed URL matches one of the
     * patterns; volatile so the write is visible to any thread that reads it.
     */
    @Volatile
    private var isResourceLoaded = true

    /**
     * Origin of the support page that was loaded. Bridge calls are served only for this origin.
     */
    private var allowedOrigin: String? = null

    /**
     * Lazy: the first access takes a WebView from the pool and configures it. That usually happens
     * in startLoadUrl, but getAgentWebView or executeJavaScript can trigger it too.
     */
    private val webView: AgentWebView by lazy {
        UDeskWebViewPool.obtain(activity).apply {
            this.webChromeClient = this@UDeskSessionActivityDelegate.webChromeClient
            this.webViewClient = this@UDeskSessionActivityDelegate.webviewClient
            with(settings) {
                @SuppressLint("SetJavaScriptEnabled")
                this.javaScriptEnabled = true
            }
            // The page reaches mJsBridge under the global name given by BRIDGE_NAME; every call
            // from the page enters through this object.
            addJavascriptInterface(mJsBridge, BRIDGE_NAME)
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
    private val mBridgePluginManager = BridgePluginManager.create()

    /**
     * 处理H5通过bridge发起的调用
     */
    private fun executePlugin(request: BridgeRequest) {
        val expectedOrigin = allowedOrigin
        // If no URL was loaded, allowedOrigin is null and every call is dropped. Otherwise the
        // page currently shown must still have the same scheme, host and port as the URL loaded in
        // startLoadUrl.
        if (expectedOrigin == null || originOf(webView.url) != expectedOrigin) {
            UDeskManager.getInstance().log(msg = "bridge call ignored for page: ${webView.url}")
            return
        }
        /**
         * 执行具体的js bridge业务逻辑
         */
        mBridgePluginManager.exec(activity, webView, request) { result ->
            result.onSuccess {
                // A successful but null result is still reported to the page as an error, so the
                // page always gets exactly one callback per request.
                if (it != null) {
                    executeJavaScript(request, it)
                } else {
                    handlePluginError(request, UDeskBusinessException.get("result is empty"))
                }
            }.onFailure {
                handlePluginError(request, it)
            }
        }
    }

    private fun handlePluginError(request: BridgeRequest, throwable: Throwable?) {
        // Failures reach the page as an error result with code -1 and the throwable's message,
        // which may be null. Only a non-null throwable is also logged.
        val res: BridgeResult = BridgeResult.error(-1, throwable?.message)
        executeJavaScript(request, res)
        throwable?.let {
            UDeskManager.getInstance().error(request, "插件调用异常", it)
        }
    }

    /**
     * 处理插件的执行结果
     */
    private fun executeJavaScript(request: BridgeRequest, result: BridgeResult) {
        // The script is the request's handler statement called with the result JSON, e.g. a
        // statement "cb" and result {"code":0} give cb({"code":0}).
        executeJavaScript.execute("${request.jsHandleStatement}(${result.toJson()})") {
            it.onFailure { exception ->
                UDeskManager.getInstance().error(
                    request,
                    "插件执行异常异常,handleCallback=${request.jsHandleStatement}",
                    exception,
                )
            }
            it.onSuccess { result ->
                UDeskManager.getInstance().log(
                    request,
                    "插件执行成功,handleCallback=${request.jsHandleStatement},$result",
                )
            }
        }
    }

    override fun attachBaseContext(newBase: Context?): Context? {
        // With a null base context nothing is wrapped and null is returned.
        return newBase?.let {
            InternationalLanguageManager.getInstance().updateLanguageResource(it)
        }
    }

    override fun updateResourceLanguage(resources: Resources): Resources {
        return InternationalLanguageManager.getInstance().updateContextResource(resources)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UDeskManager.getInstance()
            .log(msg = "UDeskSessionActivityDelegate.onCreate")
        // Plugins get onCreate before the page starts loading, so they are ready before the page
        // can call them.
        mBridgePluginManager.dispatchOnCreate(activity, savedInstanceState)

        loadUrl()
    }

    override fun onStart() {
        super.onStart()
        mBridgePluginManager.dispatchOnStart()
    }

    override fun onResume() {
        super.onResume()
        mBridgePluginManager.dispatchOnResume()
    }

    override fun onPause() {
        super.onPause()
        mBridgePluginManager.dispatchOnPause()
    }

    override fun onStop() {
        super.onStop()
        mBridgePluginManager.dispatchOnStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        UDeskManager.getInstance().log(msg = "UDeskSessionActivityDelegate.onDestroy")
        // Drops bridge requests still queued, so no plugin runs after the WebView and plugins are
        // torn down below.
        mHandler.removeCallbacksAndMessages(null)
        // This is the first use of executeJavaScript if the page never called back, so the lazy
        // value and, through it, the WebView are created here.
        executeJavaScript.destroyed()

        WebViewController.onDestroy(webView)
        mBridgePluginManager.apply {
            dispatchOnDestroy()
            clear()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Both the plugins and the chrome client see every permission result; each is left to
        // ignore request codes it did not start.
        mBridgePluginManager.dispatchOnRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
        )
        webChromeClient.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mBridgePluginManager.dispatchOnActivityResult(requestCode, resultCode, data)
        webChromeClient.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        mBridgePluginManager.dispatchOnNewIntent(intent)
    }

    override fun onBackPressed() {
        UDeskManager.getInstance()
            .log(msg = "click backPressed")
        finishActivity()
    }

    private fun finishActivity() {
        // Guards against calling finish a second time while the activity is already finishing or
        // gone.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    override fun loadUrl() {
        startLoadUrl()
    }

    override fun getAgentWebView(): AgentWebView {
        return webView
    }

    private fun startLoadUrl() {
        val uDeskWebUrl = ListenerWrapper.getInstance().iDataProvider.uDeskWebUrl
        // With no base URL, nothing is loaded and allowedOrigin stays null, so all bridge calls
        // are ignored.
        if (uDeskWebUrl.isNullOrBlank()) {
            return
        }

        val finalUrl = rebuildUrl(uDeskWebUrl, getIntentParams())
        // The allowed origin is taken from the final URL before loading, so it matches the page's
        // own address, not any later redirect target.
        allowedOrigin = originOf(finalUrl)
        webView.loadUrl(finalUrl)
        UDeskManager.getInstance()
            .log(msg = "loadUrl: $finalUrl")
    }

    private fun originOf(url: String?): String? {
        // A null URL or one without a host, such as a relative path, yields null, and a null
        // origin never matches in executePlugin.
        val uri = Uri.parse(url ?: return null)
        val host = uri.host ?: return null
        return "${uri.scheme}://${host.lowercase()}:${uri.port}"
    }

    @Suppress("UNCHECKED_CAST")
    private fun getIntentParams(): Map<String, String>? {
        val intent: Intent = activity.intent
        val serializable: Serializable? = intent.getSerializableExtra("params")
        // Only a HashMap extra is used; any other Serializable gives null. Entries with a null key
        // or value are dropped, and the rest are stringified, e.g. {1: true} becomes {"1":
        // "true"}.
        return (serializable as? HashMap<Any?, Any?>)?.filter { it.key != null && it.value != null }?.map {
            it.key.toString() to it.value.toString()
        }?.toMap()
    }

    private fun rebuildUrl(url: String, params: Map<String, String>?): String {
        val urlQueryParams = ListenerWrapper.getInstance().iDataProvider.urlQueryParams
        val paramMap = urlQueryParams.toMap().toMutableMap()
        // Intent params override provider values with the same key, and a replaced key keeps its
        // original position in the order.
        paramMap.putAll(params ?: mutableMapOf())

        return if (paramMap.isNotEmpty()) {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()

            paramMap.forEach { (key, value) ->
                if (value != null) {
                    // A null value leaves its key out of the URL entirely.
                    builder.appendQueryParameter(key, value)
                }
            }
            builder.build().toString()
        } else {
            url
        }
    }

    private class ExecuteRunnable(
        reference: UDeskSessionActivityDelegate,
        private val request: BridgeRequest,
    ) : Runnable {
        /**
         * Weak reference: if the delegate has been collected before the message runs, run does
         * nothing.
         */
        private val wr: WeakReference<UDeskSessionActivityDelegate> =
            WeakReference(reference)

        override fun run() {
            val reference = wr.get()
            reference?.executePlugin(request)
        }
    }

    companion object {
        private const val BRIDGE_NAME = "jsCallNative"
    }

    private inner class WebViewClientImpl : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            UDeskManager.getInstance()
                .log(msg = "onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            UDeskManager.getInstance()
                .log(msg = "onPageFinished: $url")
            UDeskPageLoadMetrics.printResLoadMetrics(view)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            UDeskManager.getInstance()
                .log(msg = "shouldOverrideUrlLoading:" + request?.url.toString())
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            // Nothing is intercepted here; the default response is only logged and passed back.
            val response = super.shouldInterceptRequest(view, request)
            UDeskManager.getInstance().log(
                msg = "shouldInterceptRequest: ${request?.url},response: ${response?.statusCode}, ${response?.reasonPhrase}",
            )
            return response
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            UDeskManager.getInstance()
                .log(msg = "onLoadResource: $url")
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            UDeskManager.getInstance().log(
                msg = "onReceivedError: ${request?.url},${error?.errorCode},${error?.description}",
            )
            // Splitting at "?" removes the query so patterns match the path alone. A split always
            // yields at least one part, so the next check only catches a missing request or URL.
            val url = request?.url?.toString()?.split("?")
            if (url.isNullOrEmpty()) return
            val baseUrl = url[0]
            // Only failures of these pattern-matched resources clear isResourceLoaded; other load
            // errors are just logged.
            if (isUrlBlacklisted(baseUrl)) {
                isResourceLoaded = false
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            UDeskManager.getInstance().log(
                msg = "onReceivedHttpError: ${request?.url},${errorResponse?.statusCode}",
            )
        }

        private fun isUrlBlacklisted(url: String): Boolean {
            if (blackList.isEmpty()) {
                return false
            }

            for (excludePattern in blackList) {
                val regex =
                    excludePattern.replace(".", "\\.").replace("*", ".*")

                // matches requires the whole URL to fit the pattern, so a matching URL with extra
                // trailing characters is not flagged, and the first matching pattern ends the
                // search.
                if (url.matches(regex.toRegex())) {
                    return true
                }
            }
            return false
        }
    }
}
