package com.ca.jalvabex.domain.message

/**
 * The message screen's system-message rows, as [convertSystemMessage] builds them.
 */
data class MyMessageListBean(
    val systemMesList: List<SystemMessageViewTypeBean>
)
