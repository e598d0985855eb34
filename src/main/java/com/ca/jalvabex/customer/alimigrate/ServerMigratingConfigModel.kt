package com.ca.jalvabex.customer.alimigrate

/**
 * The migration config, the data of the server-migrating answer: when the refresh button may be
 * used again (timeStamp, epoch milliseconds) and the page's texts in Chinese and English.
 */
data class ServerMigratingConfigModel(
    val timeStamp: Long? = null,
    val zh: ServerMigratingContentModel? = null,
    val en: ServerMigratingContentModel? = null
)

/**
 * The page's texts in one language: the title, the description above the time, the time
 * (descMiddle, hidden when empty) and the closing words below it.
 */
data class ServerMigratingContentModel(
    val title: String? = null,
    val descTop: String? = null,
    val descMiddle: String? = null,
    val descBottom: String? = null
)
