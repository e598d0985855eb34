package ca.jalvabex.common.utils

import android.content.Context
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.utils.AppUtil
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory

/**
 * The version name is read once per process and reused for every key.
 */
private val appVersion: String by lazy {
    AppUtil.getPackageInfo(BaseApplication.getApplication()).versionName
}

/**
 * The parts are joined with no separator, so each key is just the concatenated values.
 */
fun getGeneralKey(): String {
    return "${ApplicationMemory.getInstance().getCountryAndWeChatId()}${ApplicationMemory.getInstance().getGridId()}"
}

fun getAppVersion() = appVersion

fun getGeneralVersionKey(): String {
    return "${getGeneralKey()}${appVersion}"
}

/**
 * The language is appended last, so cached entries split by language as well as by region and
 * version.
 */
fun getGeneralVersionKeyLanguage(context: Context): String {
    return "${getGeneralVersionKey()}${InternationalLanguageManager.getInstance().getCachedLanguageType(context)}"
}

fun getGeneralKeyNetId(): String {
    return "${ApplicationMemory.getInstance().getCountryAndWeChatId()}${ApplicationMemory.getInstance().getNetId()}"
}
