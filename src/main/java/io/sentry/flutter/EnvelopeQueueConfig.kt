/*
 * Turns the argument map sent from Flutter into an immutable queue configuration, throwing when a
 * value is missing, mistyped or out of range. Because it is a data class, configs compare field by
 * field, which lets EnvelopeQueues spot conflicting reconfiguration.
 */
package io.sentry.flutter

import java.net.URL

data class EnvelopeQueueConfig(
    val endpoint: String,
    val auth: String,
    val userAgent: String,
    val maxItems: Long,
    val connectTimeoutMs: Long,
    val readTimeoutMs: Long,
    val sendClientReports: Boolean
) {
    companion object {
        fun from(arguments: Map<*, *>): EnvelopeQueueConfig {
            val endpoint = arguments["endpoint"] as String
            // The endpoint must parse as a URL using only http or https.
            require(URL(endpoint).protocol in listOf("http", "https"))
            return EnvelopeQueueConfig(
                endpoint = endpoint,
                auth = arguments["auth"] as String,
                userAgent = arguments["userAgent"] as String,
                maxItems = arguments.fromPositive("maxItems"),
                connectTimeoutMs = arguments.fromPositive("connectTimeout"),
                readTimeoutMs = arguments.fromPositive("readTimeout"),
                sendClientReports = arguments["sendClientReports"] == true
            )
        }

        private fun Map<*, *>.fromPositive(key: String): Long =
            (this[key] as Number).toLong().also {
                require(it > 0) { "Invalid queue setting: $key" }
            }
    }
}
