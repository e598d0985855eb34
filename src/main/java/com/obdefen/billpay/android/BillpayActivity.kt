/*
 * Hosts the bill-payment H5 page in a single WebView, set up from the pending session that
 * ObdefenBillpay hands over in onCreate. onCreate takes the session, registers with
 * ObdefenBillpay, installs the back handler, builds the WebView and installs the bridge, and only
 * then loads the URL and calls onReady. The system back key goes through onSystemBack, which reads
 * the H5 nav state and the WebView's current host. Every close path reports to ObdefenBillpay with
 * the session token, and onDestroy adds a USER_CANCELLED report when the Activity really finishes.
 */
package com.obdefen.billpay.android

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.CloseReason
import com.obdefen.billpay.SessionToken
import com.obdefen.billpay.bridge.NavState
import com.obdefen.billpay.bridge.NavStateHolder
import java.net.URI

/**
 * 账单支付 H5 容器。一个 Activity 承载一个 WebView。
 *
 * 启动参数（URL、allowlist、桥、导航状态）取自 [ObdefenBillpay] 交来的待处理会话，
 * Activity 只负责装载、装桥和系统返回键仲裁，不解析业务字段。
 */
class BillpayActivity : ComponentActivity() {

    /**
     * Created in onCreate and cleared in onDestroy after destroy(), so later calls through the
     * safe call do nothing.
     */
    private var webView: WebView? = null
    private var sessionToken: SessionToken? = null
    /**
     * Set only after a pending session has been consumed, so an Activity started without one never
     * reports a close from onDestroy.
     */
    private var ownsSession: Boolean = false
    /** H5 当前导航状态（canGoBack/busy）。 */
    private var navState: NavStateHolder? = null
    /** H5 入口 URL。系统返回键据此判断当前 WebView 是否已离开 H5 域名。 */
    private var h5Url: String? = null

    // 系统返回键的仲裁状态（只在主线程读写：handleOnBackPressed 在主线程跑，evaluateJavascript 回调
    // 也回主线程，故无需并发锁）。
    /** 当前计数窗口内"支付进行中"吞掉返回键的次数。 */
    private var busyBackCount: Int = 0
    /** [busyBackCount] 计数窗口起点（[SystemClock.elapsedRealtime]）；超时视为新一轮，清零重计。 */
    private var busyBackWindowStart: Long = 0L
    /** 已向 H5 询问返回键、回执尚未回来的标志。 */
    private var awaitingH5Answer: Boolean = false

    /**
     * H5 `<input type="file">` 的选择交给系统文件选择器。
     */
    private var pendingFileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a field initializer, before the Activity is started, which ActivityResult
     * registration requires.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val cb = pendingFileChooserCallback
            // Cleared before delivery, so a chooser opened afterwards never sees this stale
            // callback; a result with nothing waiting is dropped.
            pendingFileChooserCallback = null
            if (cb == null) return@registerForActivityResult
            // A cancelled picker normally yields null here, which tells the page that no file was
            // chosen.
            val uris = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            cb.onReceiveValue(uris)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pending = ObdefenBillpay.consumePending()
        if (pending == null) {
            BillpayLog.e(
                "BillpayActivity 启动了但没有待处理会话（pending=null）。常见原因：宿主直接启动了这个 Activity，" +
                    "或同时调了两次 start()。正确用法是只调 ObdefenBillpay.start()，不要自己 startActivity。",
            )
            finish()
            return
        }
        BillpayLog.d("BillpayActivity onCreate，准备载入 H5")
        // From here on the session belongs to this Activity, so a real finish triggers the
        // fallback report in onDestroy.
        ownsSession = true
        sessionToken = pending.token
        navState = pending.navState
        h5Url = pending.url
        // Paired with unregisterActivity in onDestroy.
        ObdefenBillpay.registerActivity(this)
        installBackHandler()

        val wv = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = BillpayWebViewClient(pending.allowlist)
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    view: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // 旧回调若还没回收，先以 null 关掉避免悬空。
                    pendingFileChooserCallback?.onReceiveValue(null)
                    // Stored before launching, because the result arrives later through
                    // fileChooserLauncher.
                    pendingFileChooserCallback = filePathCallback
                    return try {
                        // Launching can throw, for example when no app handles the intent; the
                        // catch then answers the page with null and clears the pending callback.
                        fileChooserLauncher.launch(fileChooserParams.createIntent())
                        true
                    } catch (e: Exception) {
                        BillpayLog.e("拉起文件选择器失败：${e.message}", e)
                        pendingFileChooserCallback = null
                        filePathCallback.onReceiveValue(null)
                        false
                    }
                }
            }
        }
        webView = wv
        setContentView(wv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // 装桥。WebView 不支持时返回 false，上报初始化失败并结束本次会话。
        if (!pending.bridge.install(wv)) {
            // Reached before any loadUrl, so a failed bridge install never loads the page and
            // onReady is never called.
            ObdefenBillpay.reportInitFailed(pending.token)
            finish()
            return
        }

        BillpayLog.i("加载 H5：${pending.url}")
        wv.loadUrl(pending.url)
        // Called only once the bridge is in place and loading has started.
        pending.onReady()
    }

    private fun installBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSystemBack()
            }
        })
    }

    /**
     * 系统返回键分发。
     *
     * 顺序：
     *  1. WebView 可后退且当前已不在 H5 域名（外部域）→ goBack 回 H5。
     *  2. 支付进行中（busy）→ 连按计数：前 [BUSY_BACK_ESCAPE_COUNT] - 1 次都吞掉；同一窗口内第
     *     [BUSY_BACK_ESCAPE_COUNT] 次 → 强制退出、按 PENDING 上报。超过 [BUSY_BACK_WINDOW_MS]
     *     窗口则从头重计。
     *  3. 非 busy 且 H5 可后退 → 调 H5 的 [NATIVE_BACK_FN] 询问：答 handled / busy 时消费返回键，
     *     其余回答关闭收银台；上一次询问尚未应答时直接关闭收银台。
     *  4. 其余情况 → 直接关闭收银台。
     */
    private fun onSystemBack() {
        // With no holder a default NavState is used, which decides the branches below.
        val s = navState?.state ?: NavState()
        val wv = webView
        // 1. WebView 已跳到外部域且还能后退 → 退回 H5。
        if (wv != null && wv.canGoBack() && !isOnH5Host(wv.url)) {
            BillpayLog.i("系统返回键：WebView 当前在外部域（${hostOf(wv.url)}）→ goBack 回 H5")
            wv.goBack()
            return
        }
        // 2. 支付进行中。
        if (s.busy) {
            // 超出计数窗口未再按 → 重新计数。
            val now = SystemClock.elapsedRealtime()
            // The initial start of 0 is far behind elapsedRealtime, so the first busy press always
            // opens a new window. Example: presses at 0 ms, 1000 ms and 2000 ms give counts 1, 2
            // and 3, and the third forces an exit; a press 3500 ms after the window start resets
            // the count to 0 and becomes press 1.
            if (now - busyBackWindowStart > BUSY_BACK_WINDOW_MS) {
                busyBackWindowStart = now
                busyBackCount = 0
            }
            busyBackCount++
            if (busyBackCount < BUSY_BACK_ESCAPE_COUNT) {
                BillpayLog.i(
                    "系统返回键：支付进行中，已吞掉（第 $busyBackCount 次）。此刻订单可能已建好、钱可能已划走，" +
                        "退回去会开出第二笔单。连按 $BUSY_BACK_ESCAPE_COUNT 次可强制退出。",
                )
                return
            }
            // 连按 [BUSY_BACK_ESCAPE_COUNT] 次 → 强制退出，按 PENDING 上报。
            BillpayLog.i("系统返回键：支付进行中被连按 $BUSY_BACK_ESCAPE_COUNT 次 → 强制退出，按 PENDING 上报")
            closeWith(CloseReason.PENDING, "系统返回键（支付中强退）")
            return
        }
        // 3. 非 busy 且 H5 可后退 → 交给 H5 的 [NATIVE_BACK_FN] 自行决定。
        if (s.canGoBack) {
            // 上一次询问的回执未到 → 不再堆叠询问，直接关闭。
            if (awaitingH5Answer) {
                BillpayLog.e("系统返回键：H5 上一次询问未应答（多半卡死或桥断）→ 直接关闭收银台")
                closeWith(CloseReason.USER_CANCELLED, "系统返回键（H5 无响应）")
                return
            }
            // Cleared only in the JS callback, so a second back press before the answer comes goes
            // to the branch above and closes the page.
            awaitingH5Answer = true
            webView?.evaluateJavascript("window.$NATIVE_BACK_FN && window.$NATIVE_BACK_FN()") { resp ->
                awaitingH5Answer = false
                // evaluateJavascript returns the result JSON-encoded, so a string such as
                // "handled" arrives with quotes, which are stripped here; a missing function or
                // any other value falls through to else and closes.
                val v = resp?.trim()?.trim('"')
                when (v) {
                    "handled" -> BillpayLog.d("系统返回键：H5 已退一屏")
                    "busy" -> BillpayLog.i("系统返回键：H5 说支付进行中，吞掉")
                    else -> {
                        BillpayLog.i("系统返回键：H5 答「$v」→ 关闭收银台")
                        closeWith(CloseReason.USER_CANCELLED, "系统返回键")
                    }
                }
            }
            return
        }
        // Not busy and the H5 page cannot go back, so there is nothing left to unwind.
        closeWith(CloseReason.USER_CANCELLED, "系统返回键")
    }

    /**
     * WebView 当前 URL 的 host 是否与 H5 入口 URL 的 host 相同（忽略大小写）。
     *
     * 仅用于系统返回键判定。任一 URL 为空或解析不出 host 时按仍在 H5 处理。
     */
    private fun isOnH5Host(url: String?): Boolean {
        // An unknown current host counts as on H5, so step 1 never calls goBack on a URL it cannot
        // parse.
        val cur = hostOf(url) ?: return true  // 未知 → 按还在 H5 处理
        val entry = hostOf(h5Url) ?: return true
        return cur.equals(entry, ignoreCase = true)
    }

    /**
     * A malformed URL throws in URI(), which runCatching turns into null; URLs such as about:blank
     * parse but have no host and also give null.
     */
    private fun hostOf(url: String?): String? =
        if (url == null) null else runCatching { URI(url) }.getOrNull()?.host

    private fun closeWith(reason: CloseReason, source: String) {
        // finish() comes first, then the report with the token stored in onCreate.
        finish()
        ObdefenBillpay.reportClosed(reason, source, token = sessionToken)
    }

    /** 在当前 WebView 中加载给定 URL。 */
    fun loadPaymentUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun onDestroy() {
        // Activity 真正结束（非配置变更）时兜底上报 USER_CANCELLED。
        if (ownsSession && isFinishing && !isChangingConfigurations) {
            ObdefenBillpay.reportClosed(CloseReason.USER_CANCELLED, "Activity 销毁兜底", token = sessionToken)
        }
        ObdefenBillpay.unregisterActivity(this)
        // Runs after unregistering, so ObdefenBillpay no longer holds this Activity while its
        // WebView is torn down.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    private companion object {
        // 支付进行中返回键逃生阈值：窗口内连按此次数即强退并按 PENDING 上报。
        const val BUSY_BACK_ESCAPE_COUNT = 3
        /**
         * Length of the window that counts busy back presses, measured from the first press in it.
         */
        const val BUSY_BACK_WINDOW_MS = 3000L
        // H5 端处理系统返回键的全局函数名；未实现时询问结果为空，按关闭收银台处理。
        const val NATIVE_BACK_FN = "__obdefenBillpayOnNativeBack"
    }
}
