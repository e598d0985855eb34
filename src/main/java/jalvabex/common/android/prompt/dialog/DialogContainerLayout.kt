/*
 * Wraps one content view in a FrameLayout and limits how large that view may measure on each axis,
 * using optional pixel limits. Any other child is measured the normal FrameLayout way. The limit
 * is applied by rewriting each axis's measure spec before the content view measures itself.
 */
package jalvabex.common.android.prompt.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class DialogContainerLayout(
    context: Context,
    private val contentView: View,
    private val maxContentWidth: Int?,
    private val maxContentHeight: Int?,
) : FrameLayout(context) {
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ) {
        // The check is by identity, so only the exact contentView instance passed to the
        // constructor gets the limits.
        if (child !== contentView) {
            super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed,
            )
            return
        }

        // The margin math mirrors FrameLayout's own: padding, both margins and the space already
        // used are subtracted before the limit is applied.
        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        child.measure(
            getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight + layoutParams.leftMargin + layoutParams.rightMargin + widthUsed,
                layoutParams.width,
            ).coerceToMaxSize(maxContentWidth),
            getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom + layoutParams.topMargin + layoutParams.bottomMargin + heightUsed,
                layoutParams.height,
            ).coerceToMaxSize(maxContentHeight),
        )
    }

    /**
     * A null limit leaves the spec unchanged. With a 300 px limit, EXACTLY 500 becomes EXACTLY 300
     * and AT_MOST 200 stays AT_MOST 200. An UNSPECIFIED spec turns into AT_MOST 300, so the view
     * can still wrap smaller.
     */
    private fun Int.coerceToMaxSize(maxSize: Int?): Int {
        if (maxSize == null) return this

        val mode = View.MeasureSpec.getMode(this)
        val size = View.MeasureSpec.getSize(this)
        return when (mode) {
            View.MeasureSpec.EXACTLY,
            View.MeasureSpec.AT_MOST,
                -> View.MeasureSpec.makeMeasureSpec(size.coerceAtMost(maxSize), mode)

            else -> View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST)
        }
    }
}
