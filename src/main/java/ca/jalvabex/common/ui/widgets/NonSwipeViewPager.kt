/*
 * ViewPager whose swipe paging can be switched off while taps and other non-move events still
 * reach it and its children. With user input disabled, move events are refused in both intercept
 * and touch handling unless startDrivenDrag has been called. That flag lasts until the gesture's
 * up or cancel reaches onTouchEvent, or until the view detaches.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.logger.FtLogger

class NonSwipeViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewPager(context, attrs) {

    private var isDrivenDragging: Boolean = false

    /**
     * Renaming the setter keeps the property's JVM setter from clashing with the
     * setUserInputEnabled function below.
     */
    @set:JvmName("assignUserInputEnabled")
    var isUserInputEnabled: Boolean = true

    /** [isUserInputEnabled] as a call, for callers written as setUserInputEnabled(enabled). */
    fun setUserInputEnabled(enabled: Boolean) {
        isUserInputEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Refusing a move here keeps the pager from claiming the gesture, so children keep
        // receiving it.
        return if (isUserInputEnabled || isDrivenDragging
            || ev.actionMasked != MotionEvent.ACTION_MOVE
        ) {
            printLog("onInterceptTouchEvent:${MotionEvent.actionToString(ev.actionMasked)}")
            super.onInterceptTouchEvent(ev)
        } else {
            printLog("onInterceptTouchEvent:${MotionEvent.actionToString(ev.actionMasked)} false")
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isUserInputEnabled || isDrivenDragging
            || ev.actionMasked != MotionEvent.ACTION_MOVE
        ) {
            printLog("onTouchEvent:${MotionEvent.actionToString(ev.actionMasked)}")
            val superTouchEvent = super.onTouchEvent(ev)
            // The flag is cleared only after super has handled the gesture's end, so one driven
            // drag covers one gesture.
            if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                cancelDrivenDrag()
            }
            superTouchEvent
        } else {
            printLog("onTouchEvent:${MotionEvent.actionToString(ev.actionMasked)} false")
            false
        }
    }

    fun startDrivenDrag() {
        // Repeated calls while a driven drag is active change nothing and log nothing.
        if (isDrivenDragging) return
        printLog("startDrivenDrag")
        isDrivenDragging = true
    }

    private fun cancelDrivenDrag() {
        printLog("cancelDrivenDrag")
        isDrivenDragging = false
    }

    override fun onDetachedFromWindow() {
        cancelDrivenDrag()
        super.onDetachedFromWindow()
    }

    private fun printLog(msg: String) {
        FtLogger.d("NonSwipeViewPager", msg)
    }
}
