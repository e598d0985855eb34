package ca.jalvabex.common.ktx

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Workaround for Android issue 5497: in a full-screen (or translucent status bar) window,
 * adjustResize does not shrink the content when the soft keyboard opens. This resizes the content
 * view to the visible frame instead.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    private val childOfContent: View? =
        activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var usableHeightPrevious = 0
    private val frameLayoutParams = childOfContent?.layoutParams

    init {
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }
        )
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val params = frameLayoutParams ?: return
        val usableHeightNow = computeUsableHeight(child)
        if (usableHeightNow == usableHeightPrevious) return
        val usableHeightSansKeyboard = child.rootView.height
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
            // The keyboard is probably showing.
            usableHeightSansKeyboard - heightDifference
        } else {
            usableHeightSansKeyboard
        }
        child.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    private fun computeUsableHeight(child: View): Int {
        val rect = Rect()
        child.getWindowVisibleDisplayFrame(rect)
        return rect.bottom
    }
}
