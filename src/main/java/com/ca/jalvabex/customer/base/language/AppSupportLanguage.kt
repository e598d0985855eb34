package com.ca.jalvabex.customer.base.language

import androidx.annotation.StringRes

import ca.jalvabex.information.constant.LanguageType

import com.ca.jalvabex.customer.R

import java.util.Locale

/**
 * The languages the app can be switched to. Entry names are the keys listed in
 * R.array.support_language_list; initAppLanguageList turns each listed key into an
 * InternationalData.
 *
 * @param local the Locale the resources are switched to
 * @param languageType the language type sent to the server and kept in the cache
 * @param stringRes the language's name as shown to the user
 */
enum class AppSupportLanguage(
    val local: Locale,
    val languageType: String,
    @StringRes val stringRes: Int
) {
    EN(Locale.ENGLISH, LanguageType.EN, R.string.language_en),
    ZH(Locale.SIMPLIFIED_CHINESE, LanguageType.ZH, R.string.language_zh_cn)
}
