package ca.jalvabex.android.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import ca.jalvabex.android.push.bean.JPushNotifyMessage
import ca.jalvabex.android.push.observer.MessageObserver
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's push entry point over JPush: starts the client, keeps the alias the user is bound
 * under and the observers registered per message type, reads opened-notification intents and
 * clears notifications. Messages, connection changes and the registration id come from the JPush
 * client's receiver (PushMessageReceiver); a message goes to the observer of its type (its extras'
 * "type", "system" when it has none).
 */
class PushManager private constructor() {

    companion object {
        private const val TAG = "PushManager"

        /** Extra that JPush puts on the intent of an opened vendor-channel notification. */
        private const val KEY_JMESSAGE_EXTRA = "JMessageExtra"

        @JvmField
        val instance: PushManager = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }

    private var application: Application? = null

    private var debug: Boolean = false

    /** Message type -> observer; a later observer of a type replaces the earlier one. */
    private val messageObservers = ConcurrentHashMap<String, MessageObserver>()

    private val reportListeners = CopyOnWriteArrayList<PushReportListener>()

    private var connectStatusListener: JPushConnectStatusListener? = null

    /** The id JPush registered this device under; null until the client reports one. */
    @Volatile
    var jPushRegistrationId: String? = null
        private set

    /** The alias the user is bound under; null after delAlias. */
    @Volatile
    var alias: String? = null
        private set

    @Volatile
    var badgeNumber: Int = 0
        private set

    fun initPush(application: Application, debug: Boolean) {
        this.application = application
        this.debug = debug
        JPushInterface.init(application)
    }

    fun addPushReportListener(listener: PushReportListener) {
        reportListeners.add(listener)
    }

    fun addMessageObserver(type: String, observer: MessageObserver) {
        messageObservers[type] = observer
    }

    fun setJPushConnectStatusListener(listener: JPushConnectStatusListener?) {
        connectStatusListener = listener
    }

    fun setAlias(alias: String?, sequence: Int) {
        this.alias = alias
        log("set alias, sequence $sequence")
    }

    fun delAlias(sequence: Int) {
        this.alias = null
        log("delete alias, sequence $sequence")
    }

    fun setBadgeNumber(context: Context, number: Int) {
        badgeNumber = number
        if (number == 0) {
            log("badge cleared")
        }
    }

    fun dismissJPushNotification(notificationId: Int) {
        notificationManager()?.cancel(notificationId)
    }

    fun dismissAllJPushNotification() {
        notificationManager()?.cancelAll()
    }

    /**
     * Reports that the user opened the message.
     */
    fun reportNotificationOpened(msgId: String) {
        log("notification opened: $msgId")
    }

    /**
     * The message a notification-opened intent carries (JPush's JMessageExtra JSON: msg_id,
     * n_title, n_content, n_extras); null when the intent has none.
     */
    fun parseIntentData(intent: Intent?): JPushNotifyMessage? {
        val json = intent?.data?.toString()?.takeIf { it.startsWith("{") }
            ?: intent?.extras?.getString(KEY_JMESSAGE_EXTRA)
            ?: return null
        return try {
            val data = JSONObject(json)
            JPushNotifyMessage(
                msgId = data.optString("msg_id"),
                title = data.optString("n_title"),
                content = data.optString("n_content"),
                extras = data.optJSONObject("n_extras")?.toString() ?: data.optString("n_extras")
            )
        } catch (e: Exception) {
            report("parseIntentData", "PUSH_INTENT_PARSE_ERROR", e)
            null
        }
    }

    /**
     * The launch extras that open the message's link from the splash page: the link under "url";
     * null when the message has no link.
     */
    fun handlerJPushOpenOnBackground(message: JPushNotifyMessage): Bundle? {
        val url = message.url
        if (url.isEmpty()) {
            return null
        }
        return Bundle().apply {
            putString(JPushNotifyMessage.KEY_URL, url)
        }
    }

    internal fun onRegister(registrationId: String?) {
        jPushRegistrationId = registrationId
    }

    internal fun onConnected(isConnected: Boolean) {
        connectStatusListener?.onConnectStatusChanged(isConnected)
    }

    internal fun onMessage(context: Context, message: NotificationMessage, opened: Boolean) {
        val notify = JPushNotifyMessage(message.msgId, message.notificationId, message.notificationTitle,
            message.notificationContent, message.notificationExtras)
        val type = try {
            JSONObject(notify.extras ?: "").optString("type")
        } catch (e: Exception) {
            ""
        }
        val observer = messageObservers[type.ifEmpty { "system" }] ?: return
        if (opened) observer.onMessageJPushMessageOpened(context, notify) else observer.onMessageJPushMessageArrived(notify)
    }

    private fun notificationManager(): NotificationManager? {
        return application?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    private fun report(tag: String, eventId: String, e: Throwable) {
        reportListeners.forEach {
            it.onReport(tag, eventId, e.message, null, Log.getStackTraceString(e))
        }
    }

    private fun log(message: String) {
        if (debug) {
            Log.d(TAG, message)
        }
    }
}
