/*
 * Reports whether the cached language is Chinese via the language manager singleton. This gates
 * the priceTitle branch.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter

import android.content.Context
import ca.jalvabex.android.international.language.InternationalLanguageManager

fun isCurrentLanguageCh(context: Context): Boolean {
    return InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
}
