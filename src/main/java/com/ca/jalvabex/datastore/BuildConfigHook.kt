/*
 * Defines the build-configuration values that BuildConfigDelegate forwards, so an app supplies one
 * implementation and registers it through setBuildConfigHook. All properties are read-only and
 * non-null. Two are Boolean, two are Int and the rest are String.
 */
package com.ca.jalvabex.datastore

interface BuildConfigHook {
    val DEBUG: Boolean
    val APPLICATION_ID: String
    val BUILD_TYPE: String
    /**
     * BuildConfigDelegate searches this for the substring "Beta" to tell beta builds from official
     * ones.
     */
    val FLAVOR: String
    val VERSION_CODE: Int
    val VERSION_NAME: String

    /**
     * adjustToken
     */
    val ADJUST_APP_KEY: String

    /**
     * apiVersion
     */
    val API_VERSION: String
    val BASE_URL: String
    val BASE_URL_V2: String

    /**
     * 数据来源
     */
    val BIZ_SOURCE: String
    val BUGLY_APP_ID: String
    val CHANNEL: String

    /**
     * 环境 prd/beta
     */
    val ENV: String
    val F_CHANNEL: String
    val GATEWAY_URL: String
    val IM_APP_KEY: String
    val IM_APP_SECRET: String
    /**
     * Separate from DEBUG; isOfficialVersion requires both to be false.
     */
    val IS_DEBUG: Boolean
    val JPUSH_APP_KEY: String
    val MINI_PROGRAM_ID: String
    val MINI_PROGRAM_ENV: Int
    val OPEN_INSTALL_APP_KEY: String
    val PAYMENT_APP_KEY: String
    val PAYMENT_APP_SECRET: String
    val PRIVACY_POLICY: String
    val SENTRY_DSN: String
    val SIGN_KEY: String
    val TRACKER_URL: String

    /**
     * UDeskAppDomain
     */
    val UDESK_APP_DOMAIN: String

    /**
     *  UDeskAppId
     */
    val UDESK_APP_Id: String

    /**
     * UDeskAppKey
     */
    val UDESK_APP_KEY: String
    val USER_AGREEMENT: String
    val WX_SHARE_APP_KEY: String
    val WX_SHARE_APP_SECRET: String
    val YIDUN_CAPTCHA_ID: String
    val ZMATICOO_APP_KEY: String
    val ZMATICOO_BANNER_PLACEMENT_ID: String
}
