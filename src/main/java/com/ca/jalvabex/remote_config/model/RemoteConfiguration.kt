package com.ca.jalvabex.remote_config.model

/**
 * One remote configuration: the raw JSON object it was parsed from ([source], what is stored) and
 * its values by key, each as text.
 */
data class RemoteConfiguration(
    val source: String,
    val properties: Map<String, String?>
) {
    fun getProperty(key: String): String? = properties[key]
}
