package ca.jalvabex.android.push

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * The receiver the manifest declares for the JPush client: hands its registration id, connection
 * changes and notifications to PushManager.
 */
class PushMessageReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context, registrationId: String?) {
        PushManager.instance.onRegister(registrationId)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        PushManager.instance.onConnected(isConnected)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        PushManager.instance.onMessage(context, message, false)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        PushManager.instance.onMessage(context, message, true)
    }
}
