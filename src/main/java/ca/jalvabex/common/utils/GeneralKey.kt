/*
 * Builds string keys by joining, with no separators, the country/WeChat id from ApplicationMemory
 * with either gridId or netId. Some keys also append the app version and the cached language type.
 * The version is read once per process.
 */
package ca.jalvabex.common.utils

import android.content.Context
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.utils.AppUtil
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory

/**
 * Computed on first use only. It becomes an empty string if the package info or its versionName is
 * null.
 */
private val cachedAppVersion: String by lazy {
    AppUtil.getPackageInfo(BaseApplication.getApplication())?.versionName ?: ""
}

fun getGeneralKey(): String {
    return "${ApplicationMemory.getInstance().getCountryAndWeChatId()}${ApplicationMemory.getInstance().gridId}"
}

fun getAppVersion() = cachedAppVersion

/**
 * Chain: general key + version.
 */
fun getGeneralVersionKey(): String {
    return "${getGeneralKey()}${cachedAppVersion}"
}

/**
 * Chain: general key + version + language type.
 */
fun getGeneralVersionKeyLanguage(context: Context): String {
    return "${getGeneralVersionKey()}${InternationalLanguageManager.getInstance().getCachedLanguageType(context)}"
}

/**
 * Same as getGeneralKey, but with netId in place of gridId.
 */
fun getGeneralKeyNetId(): String {
    return "${ApplicationMemory.getInstance().getCountryAndWeChatId()}${ApplicationMemory.getInstance().netId}"
}

/**
 * Same key as getGeneralVersionKeyLanguage(context), for callers that hold a Context.
 */
@JvmName("getGeneralVersionKeyLanguageOf")
fun Context.getGeneralVersionKeyLanguage(): String = getGeneralVersionKeyLanguage(this)
