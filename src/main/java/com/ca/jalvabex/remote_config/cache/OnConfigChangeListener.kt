package com.ca.jalvabex.remote_config.cache

/**
 * Told when the stored remote configuration changed.
 */
fun interface OnConfigChangeListener {
    fun onConfigChange()
}
