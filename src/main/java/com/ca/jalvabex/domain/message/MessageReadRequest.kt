package com.ca.jalvabex.domain.message

/**
 * @property msgId the system message marked read
 */
data class MessageReadRequest(
    val msgId: String?
)
