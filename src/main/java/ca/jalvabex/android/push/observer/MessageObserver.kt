package ca.jalvabex.android.push.observer

import android.content.Context
import ca.jalvabex.android.push.bean.JPushNotifyMessage

/**
 * Told about the push messages of one type (see PushManager.addMessageObserver): when one arrives
 * and when the user opens its notification.
 */
interface MessageObserver {
    fun onMessageJPushMessageArrived(customMessage: JPushNotifyMessage?)

    fun onMessageJPushMessageOpened(context: Context, customMessage: JPushNotifyMessage?)
}
