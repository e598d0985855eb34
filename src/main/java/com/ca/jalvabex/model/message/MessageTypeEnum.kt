package com.ca.jalvabex.model.message

/**
 * The two message-center lists: transactional (order) messages and promotional messages, as
 * the messageType string carries them.
 * The server's codes are not in the tree; the names are used as codes.
 */
enum class MessageTypeEnum(val type: String) {
    TRANSACTIONAL("TRANSACTIONAL"),
    PROMOTIONAL("PROMOTIONAL")
}
