package com.ca.jalvabex.domain.message

/**
 * @property messageType the kind of message listed; null lists every kind
 */
data class MyMessageRequest(
    val messageType: String? = null
)
