/*
 * Forwards the top and bottom flags unchanged to the padding or margin inset extensions; both
 * default to false, so the view keeps its starting spacing.
 */
package ca.jalvabex.android.payment.util

import android.view.View

internal object ViewApplyThemeInsetsDelegate {
    fun applySystemBarInsets(
        view: View,
        top: Boolean = false,
        bottom: Boolean = false
    ) {
        view.applySystemBarInsets(
            top = top,
            bottom = bottom
        )
    }

    fun applySystemBarMarginInsets(
        view: View,
        top: Boolean = false,
        bottom: Boolean = false
    ) {
        view.applySystemBarMarginInsets(
            top = top,
            bottom = bottom
        )
    }
}
