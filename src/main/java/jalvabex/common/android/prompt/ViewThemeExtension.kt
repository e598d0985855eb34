/*
 * Insets helpers that keep a view clear of the system bars and display cutout, either through
 * padding or through margins. Each helper captures the view's starting values once. It then
 * installs a listener that recomputes from those values on every inset dispatch, so repeated
 * dispatches never stack. The top and bottom flags choose which edges grow, and the insets are
 * returned unconsumed.
 */
package jalvabex.common.android.prompt

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

internal fun View.applySystemBarInsets(
    applyTop: Boolean = false,
    applyBottom: Boolean = false,
) {
    // Captured outside the listener so each dispatch adds insets to the original padding: 16 + 48
    // stays 64 on the second pass.
    val initialPaddingLeft = paddingLeft
    val initialPaddingTop = paddingTop
    val initialPaddingRight = paddingRight
    val initialPaddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        target.updatePadding(
            left = initialPaddingLeft,
            top = initialPaddingTop + if (applyTop) systemBars.top else 0,
            right = initialPaddingRight,
            bottom = initialPaddingBottom + if (applyBottom) systemBars.bottom else 0,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

internal fun View.applySystemBarMarginInsets(
    applyTop: Boolean = false,
    applyBottom: Boolean = false,
) {
    // A view whose layout params are not margin params is left untouched.
    val initialLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val initialMarginTop = initialLayoutParams.topMargin
    val initialMarginBottom = initialLayoutParams.bottomMargin

    ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        val layoutParams = target.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = initialMarginTop + if (applyTop) systemBars.top else 0
        layoutParams.bottomMargin = initialMarginBottom + if (applyBottom) systemBars.bottom else 0
        target.layoutParams = layoutParams
        insets
    }

    // A detached view gets no insets yet, so the request waits for the first attach. The attach
    // listener then removes itself.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(view)
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            },
        )
    }
}
