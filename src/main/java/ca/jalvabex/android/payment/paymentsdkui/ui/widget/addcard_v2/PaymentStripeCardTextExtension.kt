package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * [text] with the first occurrence of [light] highlighted (set in bold; the highlight style is a
 * guess, the dialogs' layouts do not give one). Text without [light] comes back unchanged.
 */
internal fun Context.convertLightStr(text: String, light: String): CharSequence {
    val start = if (light.isEmpty()) -1 else text.indexOf(light)
    if (start < 0) {
        return text
    }
    return SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, start + light.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
