package com.ca.jalvabex.domain.message

/**
 * The "no messages yet" row of a kind of message ([messageType], a MessageTypeEnum type).
 */
data class MessageListItemViewTypeEmptyBean(
    val messageType: String?
)
