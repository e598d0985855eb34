/*
 * Forwards every build-configuration value to a BuildConfigHook registered at runtime, so this
 * module reads app settings through one object. setBuildConfigHook must run before any property or
 * helper is used. Until then the lateinit field is unset, and any read throws
 * UninitializedPropertyAccessException. The three helper methods combine DEBUG, IS_DEBUG and
 * FLAVOR to classify the current build.
 */
package com.ca.jalvabex.datastore

object BuildConfigDelegate : BuildConfigHook {
    /**
     * Single shared hook. Each call to setBuildConfigHook replaces it, so the last registration
     * wins for all later reads.
     */
    private lateinit var buildConfigHook: BuildConfigHook

    /**
     * Calling this again swaps the source for every getter at once, because no getter caches a
     * value.
     */
    fun setBuildConfigHook(hook: BuildConfigHook) {
        buildConfigHook = hook
    }

    /**
     * Each getter reads through to the hook on every access rather than storing a copy, so results
     * follow whichever hook is currently set.
     */
    override val DEBUG: Boolean
        get() = buildConfigHook.DEBUG
    override val APPLICATION_ID: String
        get() = buildConfigHook.APPLICATION_ID
    override val BUILD_TYPE: String
        get() = buildConfigHook.BUILD_TYPE
    override val FLAVOR: String
        get() = buildConfigHook.FLAVOR
    override val VERSION_CODE: Int
        get() = buildConfigHook.VERSION_CODE
    override val VERSION_NAME: String
        get() = buildConfigHook.VERSION_NAME
    override val ADJUST_APP_KEY: String
        get() = buildConfigHook.ADJUST_APP_KEY
    override val API_VERSION: String
        get() = buildConfigHook.API_VERSION
    override val BASE_URL: String
        get() = buildConfigHook.BASE_URL
    override val BASE_URL_V2: String
        get() = buildConfigHook.BASE_URL_V2
    override val BIZ_SOURCE: String
        get() = buildConfigHook.BIZ_SOURCE
    override val BUGLY_APP_ID: String
        get() = buildConfigHook.BUGLY_APP_ID
    override val CHANNEL: String
        get() = buildConfigHook.CHANNEL
    override val ENV: String
        get() = buildConfigHook.ENV
    override val F_CHANNEL: String
        get() = buildConfigHook.F_CHANNEL
    override val GATEWAY_URL: String
        get() = buildConfigHook.GATEWAY_URL
    override val IM_APP_KEY: String
        get() = buildConfigHook.IM_APP_KEY
    override val IM_APP_SECRET: String
        get() = buildConfigHook.IM_APP_SECRET
    override val IS_DEBUG: Boolean
        get() = buildConfigHook.IS_DEBUG
    override val JPUSH_APP_KEY: String
        get() = buildConfigHook.JPUSH_APP_KEY
    override val MINI_PROGRAM_ID: String
        get() = buildConfigHook.MINI_PROGRAM_ID
    override val MINI_PROGRAM_ENV: Int
        get() = buildConfigHook.MINI_PROGRAM_ENV
    override val OPEN_INSTALL_APP_KEY: String
        get() = buildConfigHook.OPEN_INSTALL_APP_KEY
    override val PAYMENT_APP_KEY: String
        get() = buildConfigHook.PAYMENT_APP_KEY
    override val PAYMENT_APP_SECRET: String
        get() = buildConfigHook.PAYMENT_APP_SECRET
    override val PRIVACY_POLICY: String
        get() = buildConfigHook.PRIVACY_POLICY
    override val SENTRY_DSN: String
        get() = buildConfigHook.SENTRY_DSN
    override val SIGN_KEY: String
        get() = buildConfigHook.SIGN_KEY
    override val TRACKER_URL: String
        get() = buildConfigHook.TRACKER_URL
    override val UDESK_APP_DOMAIN: String
        get() = buildConfigHook.UDESK_APP_DOMAIN
    override val UDESK_APP_Id: String
        get() = buildConfigHook.UDESK_APP_Id
    override val UDESK_APP_KEY: String
        get() = buildConfigHook.UDESK_APP_KEY
    override val USER_AGREEMENT: String
        get() = buildConfigHook.USER_AGREEMENT
    override val WX_SHARE_APP_KEY: String
        get() = buildConfigHook.WX_SHARE_APP_KEY
    override val WX_SHARE_APP_SECRET: String
        get() = buildConfigHook.WX_SHARE_APP_SECRET
    override val YIDUN_CAPTCHA_ID: String
        get() = buildConfigHook.YIDUN_CAPTCHA_ID
    override val ZMATICOO_APP_KEY: String
        get() = buildConfigHook.ZMATICOO_APP_KEY
    override val ZMATICOO_BANNER_PLACEMENT_ID: String
        get() = buildConfigHook.ZMATICOO_BANNER_PLACEMENT_ID

    /**
     * True only when all three hold: DEBUG is false, FLAVOR lacks the case-sensitive substring
     * "Beta", and IS_DEBUG is false. For example, flavor "prodBeta" with both flags false gives
     * false, while "prodbeta" passes the flavor check and gives true.
     */
    fun isOfficialVersion(): Boolean {
        return !DEBUG && !FLAVOR.contains("Beta") && !isDebug()
    }

    /**
     * Reads IS_DEBUG, a flag separate from DEBUG; isOfficialVersion checks both of them.
     */
    fun isDebug(): Boolean {
        return IS_DEBUG
    }

    /**
     * Matches "Beta" anywhere in FLAVOR, case-sensitive, which is the same test isOfficialVersion
     * negates.
     */
    fun isBetaEnvironment(): Boolean {
        return FLAVOR.contains("Beta")
    }
}
