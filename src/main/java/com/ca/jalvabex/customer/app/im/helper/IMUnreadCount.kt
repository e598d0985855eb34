package com.ca.jalvabex.customer.app.im.helper

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.model.IMBusinessType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Unread IM messages of all sessions, as the IM SDK counts them on the device (the count of
 * IMSdkHelper.getAllUnreadMessage); 0 when the session manager cannot be reached.
 */
fun iMUnreadCount(): Int = try {
    FTIMSDKManager.getInstance().iRecentSessionManager?.allMessagesCount ?: 0
} catch (e: Exception) {
    0
}

/**
 * Unread IM messages of the local-life sessions: the sessions whose last message carries the
 * LOCAL_LIFE businessType in its remote extension (the rule of the local-life message list).
 * 0 when the session list cannot be read.
 */
suspend fun localLifeUnReadNum(): Int = suspendCancellableCoroutine { continuation ->
    try {
        FTIMSDKManager.getInstance()
            .iRecentSessionManager
            .fetchAllIMMessageSession { sessions ->
                val count = sessions.orEmpty().filterNotNull().filter {
                    val lastMessage = NIMClient.getService(MsgService::class.java)
                        .queryLastMessage(it.recentContact?.contactId, it.recentContact?.sessionType)
                    lastMessage?.remoteExtension?.get("businessType") == IMBusinessType.LOCAL_LIFE.type
                }.sumOf { it.unreadCount }
                if (continuation.isActive) {
                    continuation.resume(count)
                }
            }
    } catch (e: Exception) {
        if (continuation.isActive) {
            continuation.resume(0)
        }
    }
}
