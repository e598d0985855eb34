package com.ca.jalvabex.remote_config

/**
 * The app's current context that remote configuration is resolved for; each value is read again
 * on every sync.
 */
interface ContextEnvProvider {
    fun language(): String
    fun country(): String
    fun wechatId(): String
    fun userId(): String
    fun login(): Boolean
    fun version(): String
    fun deviceType(): String
    fun appName(): String
}
