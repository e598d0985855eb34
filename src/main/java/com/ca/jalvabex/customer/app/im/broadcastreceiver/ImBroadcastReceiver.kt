/*
 * Broadcast receiver that acts only on the IM message action and passes it to IMSdkHelper's
 * notifySessionChange. Other actions and a null intent are ignored.
 */
package com.ca.jalvabex.customer.app.im.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper

/**
 * 收到IM消息推送的广播后，通知会话监听者刷新会话和未读数
 */
class ImBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_IM_MSG) {
            IMSdkHelper.getInstance().notifySessionChange()
        }
    }

    companion object {
        const val ACTION_IM_MSG = "com.ca.jalvabex.customer.push.im.msg"
    }
}
