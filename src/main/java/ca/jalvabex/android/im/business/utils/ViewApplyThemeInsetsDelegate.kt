/*
 * Forwards each call, with the same flags, to the View extension function of the same name, so
 * callers can reach both through one object.
 */
package ca.jalvabex.android.im.business.utils

import android.view.View

object ViewApplyThemeInsetsDelegate {

    fun applySystemBarInsets(view: View, top: Boolean = false, bottom: Boolean = false ) {
        view.applySystemBarInsets(top, bottom)
    }

    fun applySystemBarMarginInsets(view: View, top: Boolean = false, bottom: Boolean = false ) {
        view.applySystemBarMarginInsets(top, bottom)
    }
}
