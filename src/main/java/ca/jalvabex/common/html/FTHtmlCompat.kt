package ca.jalvabex.common.html

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns server HTML snippets into styled text for TextViews, the same way on every Android
 * version. A null source gives empty text.
 */
object FTHtmlCompat {

    /**
     * flags are HtmlCompat's FROM_HTML_* flags; 0 is FROM_HTML_MODE_LEGACY.
     */
    @JvmOverloads
    fun fromHtml(
        source: String?,
        flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
        imageGetter: Html.ImageGetter? = null,
        tagHandler: Html.TagHandler? = null
    ): Spanned {
        return HtmlCompat.fromHtml(source ?: "", flags, imageGetter, tagHandler)
    }
}
