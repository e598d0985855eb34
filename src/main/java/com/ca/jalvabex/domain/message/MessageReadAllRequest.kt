package com.ca.jalvabex.domain.message

/**
 * @property messageType the kind of system message all marked read; null for every kind
 */
data class MessageReadAllRequest(
    val messageType: String?
)
