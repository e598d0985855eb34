/*
 * Callers may pass a Kotlin lambda; either argument may be null.
 */
package ca.jalvabex.android.international.language

import java.util.Locale

/**
 * 已选语言变更监听
 */
fun interface OnLanguageChangeListener {
    fun onLanguageChange(locale: Locale?, languageType: String?)
}
