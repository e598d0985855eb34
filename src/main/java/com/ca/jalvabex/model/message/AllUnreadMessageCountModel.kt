package com.ca.jalvabex.model.message

import com.google.gson.annotations.SerializedName

/**
 * The user's unread counts behind the red points of the app: the badge of the mine and order tabs,
 * unread messages, orders waiting for a review, and whether customer service (UDesk) has an unread
 * reply.
 */
data class AllUnreadMessageCountModel(
    @SerializedName("totalUnreadCount")
    private val _totalUnreadCount: Int?,
    @SerializedName("orderTabUnreadCount")
    val orderTabUnreadCount: Int?,
    @SerializedName("messageUnreadCount")
    val messageUnreadCount: Int?,
    @SerializedName("toReviewCount")
    val toReviewCount: Int?,
    @SerializedName("isShowUDeskRedPoint")
    val isShowUDeskRedPoint: Boolean?,
) {
    /**
     * Unread IM messages, counted on the device by the IM SDK (the server does not know them).
     */
    private var imUnreadCount: Int = 0

    /**
     * The server's total plus the unread IM messages last set by [updateIMUnreadCount].
     */
    val totalUnreadCount: Int?
        get() = (_totalUnreadCount ?: 0) + imUnreadCount

    fun updateIMUnreadCount(count: Int) {
        imUnreadCount = count
    }
}
