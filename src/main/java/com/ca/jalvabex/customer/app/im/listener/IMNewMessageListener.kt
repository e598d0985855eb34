/*
 * Reacts to each batch of incoming IM messages by surfacing only the newest one, and only when its
 * target client type matches this app's. In the foreground it shows a MessageDialog on the top
 * activity. In the background it posts a system notification. Both paths take their title and text
 * from getNotificationTitle and getNotificationContent, which use a custom pair from the remote
 * extension or fall back to string resources.
 */
package com.ca.jalvabex.customer.app.im.listener

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.app.NotificationManager
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.model.FTIMMessage
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.im.api.recent.INewMessageListener
import ca.jalvabex.android.im.business.session.activity.FTMessageActivity
import ca.jalvabex.android.im.business.uinfo.CurrentSessionManager
import ca.jalvabex.android.im.impl.FTUIKitImpl
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.widgets.dialog.impl.MessageDialog
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.APPConstantsImpl
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.base.FTApplication
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.Serializable

class IMNewMessageListenerKt : INewMessageListener {

    override fun onMessage(messages: MutableList<out FTIMMessage>?) {
        messages?.let {
            // A null or empty batch does nothing, and the earlier messages in a non-empty batch
            // are never shown. The cast below requires the message to also be an IMMessage, or it
            // throws.
            it.lastOrNull()?.let { message ->
                if (getToClientTypeFromMsg(message as IMMessage) == APPConstantsImpl.clientType.clientType) {
                   if (ActivityStackManager.getInstance().appForeground) {
                       ActivityStackManager.getInstance().stackTopActivity?.apply {
                        // Because apply is inline, this return leaves onMessage itself, so the
                        // message is dropped when the top activity is finishing.
                        if (isFinishing) return
                            runOnUiThread{
                                // The user id is captured here so that the click handler can later
                                // detect an account switch.
                                showMessageDialog(this, message, UserInfoHolder.getmInstance().userId)
                            }
                        }
                    } else {
                       showNotificationMessage(BaseApplication.getApplication(), message)
                    }
                }
            }
        }
    }

    private fun showMessageDialog(context: Context, ftImMsg: FTIMMessage, userId: String) {
        val dialog = MessageDialog.Builder()
            .setContent(getNotificationContent(context, ftImMsg))
            .setTitle(getNotificationTitle(context, ftImMsg))
            .build(context)
        // A click opens the chat only if a user is still logged in and is the same user as when
        // the dialog was built. After logging out and back in as another account, a click on the
        // old dialog does nothing.
        dialog.setOnMessageClickListener { dialog, type ->
            if (!UserInfoHolder.getmInstance().isLogin) {
                return@setOnMessageClickListener
            }
            if (!TextUtils.equals(userId, UserInfoHolder.getmInstance().userId)) {
                return@setOnMessageClickListener
            }
            if (ftImMsg.isFromLocalLife) {
                IMSdkHelper.getInstance().startIMChatFromLocalLife(ftImMsg.sessionId)
            } else {
                IMSdkHelper.getInstance().startIMChatFromTakeOut(null, ftImMsg.sessionId, "Push")
            }
        }
        dialog.showDialog()
    }

    /**
     * 从消息扩展中读取目标客户端类型，缺省为当前客户端类型
     */
    private fun getToClientTypeFromMsg(message: IMMessage): Int {
        // Only an Int value counts. A missing extension or key, or a value of another type, falls
        // back to the current client type, so such messages are shown.
        val value = message.remoteExtension?.get("toClientType")
        value?.let {
            if (value is Int) {
                return value
            }
        }
        return APPConstantsImpl.clientType.clientType
    }

    /**
     * 获取消息通知的title
     */
    private fun getNotificationTitle(context: Context, imMsg: FTIMMessage): String {
        val title = imMsg.remoteExtension?.get("notificationTitle") as? String
        val content = imMsg.remoteExtension?.get("notificationContent") as? String
        // The custom title is used only if the custom content is also non-blank, so the title and
        // the text always come from the same source.
        title?.let {
            if (title.isNotNullOrEmptyOrBlank() && content.isNotNullOrEmptyOrBlank()) {
                return title
            }
        }
        return context.getString(R.string.dialog_delivery_im_message_title)
    }

    /**
     * 获取消息通知的content
     */
    private fun getNotificationContent(context: Context, imMsg: FTIMMessage): String {
        val title = imMsg.remoteExtension?.get("notificationTitle") as? String
        val content = imMsg.remoteExtension?.get("notificationContent") as? String

        // The same pairing rule applies as for the title. With a custom title but blank content,
        // both fall back, and the text becomes the local-life or the general default string.
        if (title.isNotNullOrEmptyOrBlank() && content.isNotNullOrEmptyOrBlank()) {
            return content!!
        }
        if (imMsg.isFromLocalLife) {
            return context.getString(R.string.dialog_delivery_im_message_local_life_content)
        }
        return context.getString(R.string.dialog_delivery_im_message_content)
    }

    private fun showNotificationMessage(context: Context, message: FTIMMessage) {
        CurrentSessionManager.popSession(message.sessionId)

        val ftApp = FTApplication.getApp()
        // 消息通知
        val intent = Intent(ftApp, FTMessageActivity::class.java)
        // These extras pick the peer-to-peer session and whether it is local life or take-out,
        // matching the choice the dialog click makes.
        intent.putExtra("account", message.sessionId)
        intent.putExtra(
            "customization",
            FTUIKitImpl.getCommonP2PSessionCustomization() as Serializable
        )
        intent.putExtra("type", SessionTypeEnum.P2P)
        intent.putExtra(
            "business_type",
            (if (message.isFromLocalLife) {
                IMBusinessType.LOCAL_LIFE
            } else {
                IMBusinessType.TAKE_OUT
            }).type
        )
        // With these flags, an existing FTMessageActivity at the top of the task receives this
        // intent instead of a second copy being started.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest message's.
        val pendingIntent = PendingIntent.getActivity(
            ftApp,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val compatBuilder = NotificationCompat.Builder(ftApp, "notification_channel_ft_id_01")
        compatBuilder.setContentTitle(getNotificationTitle(context, message))
            .setSmallIcon(R.mipmap.ft_launcher)
            .setContentText(getNotificationContent(context, message))
            .setWhen(0)
            .setContentIntent(pendingIntent)
        val notification = compatBuilder.build()
        notification.flags = Notification.FLAG_AUTO_CANCEL
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.apply {
            // Notification channels exist only from Android O. Creating a channel again with an
            // existing id keeps its importance and the user's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    "notification_channel_ft_id_01",
                    "IM notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = ""
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                notificationChannel.enableVibration(true)
                createNotificationChannel(notificationChannel)
            }
            // Reusing id 101 makes each new notification replace the previous one instead of
            // stacking.
            notify(101, notification)
        }
    }

}
