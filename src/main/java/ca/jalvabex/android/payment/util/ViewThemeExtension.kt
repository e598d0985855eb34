/*
 * Adds system bar and display cutout insets to a view's top or bottom, either as padding or as
 * margin. Each function records the view's starting spacing once, then installs an insets listener
 * that rebuilds from that record, and requests an inset pass.
 */
package ca.jalvabex.android.payment.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 对 View 设置 padding 和 WindowInsets
 */
fun View.applySystemBarInsets(
    top: Boolean = false,
    bottom: Boolean = false
) {
    // These are captured outside the listener so every pass starts from them; with top padding 8
    // and a 24 status bar, each pass gives 32, not 56 then 80.
    val initialPaddingLeft = paddingLeft
    val initialPaddingTop = paddingTop
    val initialPaddingRight = paddingRight
    val initialPaddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )

        setPadding(
            initialPaddingLeft,
            initialPaddingTop + if (top) systemBars.top else 0,
            initialPaddingRight,
            initialPaddingBottom + if (bottom) systemBars.bottom else 0
        )

        // Returning the insets unconsumed lets child views still receive them.
        insets
    }

    ViewCompat.requestApplyInsets(this)
}

/**
 * 对 View 设置 margin 和 WindowInsets
 */
fun View.applySystemBarMarginInsets(
    top: Boolean = false,
    bottom: Boolean = false
) {
    // Without margin layout params, such as none or a plain ViewGroup.LayoutParams, nothing is
    // installed.
    val initialLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val initialMarginTop = initialLayoutParams.topMargin
    val initialMarginBottom = initialLayoutParams.bottomMargin

    ViewCompat.setOnApplyWindowInsetsListener(this) { updatedView, insets ->
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )

        val marginLayoutParams = updatedView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = initialMarginTop + if (top) systemBars.top else 0
        marginLayoutParams.bottomMargin =
            initialMarginBottom + if (bottom) systemBars.bottom else 0
        // Reassigning layoutParams makes the view lay out again with the new margins.
        updatedView.layoutParams = marginLayoutParams

        insets
    }

    // A request made before attachment may have no window to dispatch from, so it waits for
    // attachment.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(attachedView: View) {
                // The listener removes itself, so the request fires only on the first attach.
                attachedView.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(attachedView)
            }

            override fun onViewDetachedFromWindow(detachedView: View) = Unit
        })
    }
}
