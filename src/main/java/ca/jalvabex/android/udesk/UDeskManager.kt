/*
 * Holds a single manager that stores the debug flag and the app's providers (in ListenerWrapper),
 * opens the session page, and relays session changes to registered listeners. initUDeskLibrary
 * must run before a page opens; otherwise BridgePluginManager.create finds no provider and the
 * page gets no plugins. All three startUDeskConversation overloads end in the map version, which
 * launches UDeskSessionActivity. log and error are shared by the bridge classes.
 */
package ca.jalvabex.android.udesk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.listener.CustomMethodsProvider
import ca.jalvabex.android.udesk.listener.GioCallBack
import ca.jalvabex.android.udesk.listener.IDataProvider
import ca.jalvabex.android.udesk.listener.UDeskSessionChangeListener
import ca.jalvabex.android.udesk.listener.UnreadCountListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 客服(UDesk)入口：初始化、打开客服会话页、未读消息和会话变化通知。
 * 会话页是一个加载客服H5的WebView页面；客服消息在客服服务器上，App本地没有未读消息。
 */
class UDeskManager private constructor() {

    /**
     * Main-thread handler, used to move listener callbacks onto the main thread whichever thread
     * notifySessionChange is called from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Copy-on-write lets notifySessionChange iterate while listeners are added or removed on other
     * threads.
     */
    private val sessionChangeListeners = CopyOnWriteArrayList<UDeskSessionChangeListener>()

    @Volatile
    private var isDebug = false

    fun initUDeskLibrary(
        application: Application?,
        isDebug: Boolean,
        dataProvider: IDataProvider,
        customMethodsProvider: CustomMethodsProvider?,
        gioCallBack: GioCallBack?,
    ) {
        // Each call replaces all three providers, so passing null for an optional one clears a
        // value set earlier.
        this.isDebug = isDebug
        ListenerWrapper.getInstance().apply {
            setIDataProvider(dataProvider)
            setCustomMethodsProvider(customMethodsProvider)
            setGioCallBack(gioCallBack)
        }
        log(msg = "initUDeskLibrary")
    }

    fun startUDeskConversation(context: Context) {
        // The cast picks the Map overload, which turns no params into an empty map.
        startUDeskConversation(context, null as Map<String, String>?)
    }

    /**
     * 打开客服会话，首条消息随页面参数"firstMessage"带给页面
     */
    fun startUDeskConversation(context: Context, firstMessage: String?) {
        // "hi" becomes {"firstMessage":"hi"}; a null message sends no params.
        startUDeskConversation(context, firstMessage?.let { mapOf(KEY_FIRST_MESSAGE to it) })
    }

    /**
     * 打开客服会话，params拼到客服页面的url上
     */
    fun startUDeskConversation(context: Context, params: Map<String, String>?) {
        val intent = Intent(context, UDeskSessionActivity::class.java)
        // A HashMap copy is Serializable, as an Intent extra needs. The page always finds the
        // extra, empty when params is null.
        intent.putExtra(KEY_PARAMS, HashMap(params ?: emptyMap()))
        if (context !is Activity) {
            // Starting an Activity from a non-Activity context without NEW_TASK makes
            // startActivity throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        log(msg = "startUDeskConversation: $params")
        context.startActivity(intent)
    }

    fun addDelegateListener(listener: UDeskSessionChangeListener?) {
        // Null and already-registered listeners are ignored, so a listener is called at most once
        // per notification.
        if (listener != null && !sessionChangeListeners.contains(listener)) {
            sessionChangeListeners.add(listener)
        }
    }

    fun removeDelegateListener(listener: UDeskSessionChangeListener?) {
        if (listener != null) {
            sessionChangeListeners.remove(listener)
        }
    }

    /**
     * 通知会话监听者（在主线程）
     */
    fun notifySessionChange(hasUnReadMsg: Boolean) {
        // The listener set is read when the posted block runs, not at the time of the call.
        mainHandler.post {
            sessionChangeListeners.forEach { it.notifySessionChange(hasUnReadMsg) }
        }
    }

    /**
     * 查询未读消息数，结果在主线程回调。客服消息不在App本地，未读数为0。
     */
    fun getUnreadMessage(context: Context, listener: UnreadCountListener): Disposable {
        // Always emits 0. Disposing the returned Disposable before the main thread runs skips the
        // listener call.
        return Single.just(0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count -> listener.onUnreadCount(count) }, { error(msg = "getUnreadMessage", throwable = it) })
    }

    fun log(request: BridgeRequest? = null, msg: String) {
        if (isDebug) {
            // A request prefixes its method: for method "copy", "hello" is logged as "[copy]
            // hello".
            Log.d(TAG, request?.let { "[${it.method}] $msg" } ?: msg)
        }
    }

    fun error(request: BridgeRequest? = null, msg: String, throwable: Throwable? = null) {
        // Errors are logged whatever the debug flag.
        Log.e(TAG, request?.let { "[${it.method}] $msg" } ?: msg, throwable)
    }

    companion object {
        private const val TAG = "UDesk"
        const val KEY_PARAMS = "params"
        const val KEY_FIRST_MESSAGE = "firstMessage"

        private val instance = UDeskManager()

        @JvmStatic
        fun getInstance(): UDeskManager = instance
    }
}
