package com.ca.jalvabex.domain.message

/**
 * The title row above the messages of one kind ([messageType], a MessageTypeEnum type).
 */
data class MessageListItemViewTypeTitleBean(
    val messageType: String?
)
