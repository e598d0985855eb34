/*
 * Supplies named build values, reading each one again on every access. A JVM system property with
 * the "buildconfig." prefix wins; otherwise the value comes from the properties loaded once at
 * construction, and "" when neither has it. Numbers and booleans are parsed from that same string,
 * so a missing value reads as 0 or false. Passing a Properties to the constructor skips the
 * resource and makes every lookup use that object instead.
 */
package com.ca.jalvabex.datastore

import java.util.Properties

/**
 * The build values of this build: src/main/resources/build-config.properties holds them, as the
 * app's generated BuildConfig would. A system property `buildconfig.NAME` replaces the value of
 * NAME, so that a run points the server addresses at the server it started.
 */
class PropertiesBuildConfigHook(private val properties: Properties = load()) : BuildConfigHook {

    /**
     * The system property is checked on every call, so setting it after construction still changes
     * what later reads return.
     */
    private fun string(name: String): String =
        System.getProperty("buildconfig.$name") ?: properties.getProperty(name, "")

    /**
     * Falls back to 0 when the text is not an integer: "12" gives 12, while "1.5" or "" gives 0.
     */
    private fun int(name: String): Int = string(name).toIntOrNull() ?: 0

    /**
     * Kotlin's toBoolean is true only for "true" in any case, so "TRUE" gives true and "1" or
     * "yes" gives false.
     */
    private fun boolean(name: String): Boolean = string(name).toBoolean()

    /**
     * None of these getters caches its value, so each read goes through string() and sees the
     * current system property.
     */
    override val DEBUG get() = boolean("DEBUG")
    override val APPLICATION_ID get() = string("APPLICATION_ID")
    override val BUILD_TYPE get() = string("BUILD_TYPE")
    override val FLAVOR get() = string("FLAVOR")
    override val VERSION_CODE get() = int("VERSION_CODE")
    override val VERSION_NAME get() = string("VERSION_NAME")
    override val ADJUST_APP_KEY get() = string("ADJUST_APP_KEY")
    override val API_VERSION get() = string("API_VERSION")
    override val BASE_URL get() = string("BASE_URL")
    override val BASE_URL_V2 get() = string("BASE_URL_V2")
    override val BIZ_SOURCE get() = string("BIZ_SOURCE")
    override val BUGLY_APP_ID get() = string("BUGLY_APP_ID")
    override val CHANNEL get() = string("CHANNEL")
    override val ENV get() = string("ENV")
    override val F_CHANNEL get() = string("F_CHANNEL")
    override val GATEWAY_URL get() = string("GATEWAY_URL")
    override val IM_APP_KEY get() = string("IM_APP_KEY")
    override val IM_APP_SECRET get() = string("IM_APP_SECRET")
    override val IS_DEBUG get() = boolean("IS_DEBUG")
    override val JPUSH_APP_KEY get() = string("JPUSH_APP_KEY")
    override val MINI_PROGRAM_ID get() = string("MINI_PROGRAM_ID")
    /**
     * This value is parsed as an Int, so a non-numeric entry reads as 0.
     */
    override val MINI_PROGRAM_ENV get() = int("MINI_PROGRAM_ENV")
    override val OPEN_INSTALL_APP_KEY get() = string("OPEN_INSTALL_APP_KEY")
    override val PAYMENT_APP_KEY get() = string("PAYMENT_APP_KEY")
    override val PAYMENT_APP_SECRET get() = string("PAYMENT_APP_SECRET")
    override val PRIVACY_POLICY get() = string("PRIVACY_POLICY")
    override val SENTRY_DSN get() = string("SENTRY_DSN")
    override val SIGN_KEY get() = string("SIGN_KEY")
    override val TRACKER_URL get() = string("TRACKER_URL")
    override val UDESK_APP_DOMAIN get() = string("UDESK_APP_DOMAIN")
    /**
     * The lookup key keeps the mixed-case "UDESK_APP_Id" spelling, so the properties entry must
     * match it exactly.
     */
    override val UDESK_APP_Id get() = string("UDESK_APP_Id")
    override val UDESK_APP_KEY get() = string("UDESK_APP_KEY")
    override val USER_AGREEMENT get() = string("USER_AGREEMENT")
    override val WX_SHARE_APP_KEY get() = string("WX_SHARE_APP_KEY")
    override val WX_SHARE_APP_SECRET get() = string("WX_SHARE_APP_SECRET")
    override val YIDUN_CAPTCHA_ID get() = string("YIDUN_CAPTCHA_ID")
    override val ZMATICOO_APP_KEY get() = string("ZMATICOO_APP_KEY")
    override val ZMATICOO_BANNER_PLACEMENT_ID get() = string("ZMATICOO_BANNER_PLACEMENT_ID")

    companion object {
        // The leading slash makes getResourceAsStream resolve from the classpath root rather than
        // this class's package.
        const val RESOURCE = "/build-config.properties"

        private fun load(): Properties = Properties().apply {
            // When the resource is absent the stream is null, so nothing is loaded and every value
            // falls back to "" or 0. When it is present, use closes the stream after load.
            PropertiesBuildConfigHook::class.java.getResourceAsStream(RESOURCE)?.use { load(it) }
        }
    }
}
