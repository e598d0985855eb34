/*
 * Builds the app's language choices from a string-array resource, keeping only keys that name an
 * AppSupportLanguage constant and passing true as the last InternationalData argument for the
 * first kept entry only.
 */
package com.ca.jalvabex.customer.base.language

import android.content.Context

import ca.jalvabex.android.international.language.InternationalData

import com.ca.jalvabex.customer.R

fun initAppLanguageList(context: Context): ArrayList<InternationalData> {
    val initList = arrayListOf<InternationalData>()
    // Resource order sets list order, and an unknown key is skipped. For keys [X, A, B] with X
    // invalid, A is first and gets true. No valid keys gives an empty list.
    context.resources.getStringArray(R.array.support_language_list).forEach { lanKey ->
        var languageSupport: AppSupportLanguage?
        try {
            languageSupport = AppSupportLanguage.valueOf(lanKey)
        } catch (_: IllegalArgumentException) {
            languageSupport = null
        }
        languageSupport?.let {
            initList.add(
                InternationalData(
                    it.local,
                    it.languageType,
                    context.getString(it.stringRes),
                    initList.isEmpty()
                )
            )
        }
    }
    return initList
}
