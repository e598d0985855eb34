package ca.jalvabex.android.common

import android.text.Spanned

import androidx.core.text.HtmlCompat

/**
 * [HtmlCompat.fromHtml] that takes a nullable source; null reads as an empty string.
 */
object HtmlCompatV2 {

    @JvmStatic
    fun fromHtml(source: String?, flags: Int): Spanned =
        HtmlCompat.fromHtml(source ?: "", flags)
}
