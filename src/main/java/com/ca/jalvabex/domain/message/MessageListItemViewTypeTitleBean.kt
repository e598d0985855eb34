package com.ca.jalvabex.domain.message

/**
 * The title row above the messages of one kind ([messageType], a MessageTypeEnum type), with how
 * many of them are unread ([unReadCount]) and how many there are ([messageCount]).
 */
data class MessageListItemViewTypeTitleBean(
    val messageType: String?,
    val unReadCount: Int = 0,
    val messageCount: Int = 0
) {
    fun hasUnReadCount() = unReadCount > 0

    fun hasMessageCount() = messageCount > 0
}
