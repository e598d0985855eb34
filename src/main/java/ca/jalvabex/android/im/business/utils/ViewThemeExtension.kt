/*
 * Two View extensions move a view clear of the system bars and display cutout, one by adding to
 * its padding and the other by adding to its top and bottom margins. Each records the view's
 * starting values once, installs a window-insets listener that sets the starting value plus the
 * current inset on every dispatch, and then asks for insets to be dispatched. Both listeners
 * return the insets unconsumed, so child views still receive them.
 */
package ca.jalvabex.android.im.business.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applySystemBarInsets(top: Boolean = false, bottom: Boolean = false) {
    apply {
        // Captured once at call time so repeated dispatches don't add up: with paddingTop 8 and a
        // 24px status bar, every dispatch sets 32 rather than 32, then 56.
        val startPaddingLeft = paddingLeft
        val startPaddingTop = paddingTop
        val startPaddingRight = paddingRight
        val startPaddingBottom = paddingBottom
        // Replaces any insets listener set on this view before, including one from an earlier call
        // to either extension.
        ViewCompat.setOnApplyWindowInsetsListener(
            this
        ) { v, windowInsets ->

            // Fetch the system bar and display cutout insets
            val systemBarsInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )

            // Apply the insets as padding to the view. Left and right keep their
            // original padding; top and bottom are optional based on our flags.
            v.setPadding(
                startPaddingLeft,
                startPaddingTop + (if (top) systemBarsInsets.top else 0),
                startPaddingRight,
                startPaddingBottom + (if (bottom) systemBarsInsets.bottom else 0)
            )

            // Pass the insets on unchanged
            windowInsets
        }

        // Request some insets
        ViewCompat.requestApplyInsets(this)
    }
}

fun View.applySystemBarMarginInsets(top: Boolean = false, bottom: Boolean = false) {
    apply {
        // Returns without doing anything when the layout params are null or are not margin params;
        // left and right margins are never changed.
        val lp: ViewGroup.MarginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val startMarginTop = lp.topMargin
        val startMarginBottom = lp.bottomMargin

        // If the view is not yet attached, the request is deferred until it attaches, and the
        // attach listener removes itself first so the request runs only once.
        fun View.requestApplyWindowInsets() {
            if (isAttachedToWindow) ViewCompat.requestApplyInsets(this)
            else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {}

                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }
            })
        }

        ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // Expects margin params to still be in place when insets arrive, and reassigning
            // layoutParams below makes the view lay out again with the new margins.
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = startMarginTop + (if (top) systemBars.top else 0)
            mlp.bottomMargin = startMarginBottom + (if (bottom) systemBars.bottom else 0)
            view.layoutParams = mlp
            insets
        }
        // Request some insets
        this.requestApplyWindowInsets()
    }
}
