package com.ca.jalvabex.model.message

import com.google.gson.annotations.SerializedName

/**
 * The user's unread counts behind the red points of the app: the badge of the mine and order tabs,
 * unread messages, orders waiting for a review, and whether customer service (UDesk) has an unread
 * reply.
 */
data class AllUnreadMessageCountModel(
    @SerializedName("totalUnreadCount")
    val totalUnreadCount: Int?,
    @SerializedName("orderTabUnreadCount")
    val orderTabUnreadCount: Int?,
    @SerializedName("messageUnreadCount")
    val messageUnreadCount: Int?,
    @SerializedName("toReviewCount")
    val toReviewCount: Int?,
    @SerializedName("isShowUDeskRedPoint")
    val isShowUDeskRedPoint: Boolean?,
)
