/*
 * Lets one parent route touches to several enlarged child hit areas. addDelegate wraps each area
 * in its own platform TouchDelegate. onTouchEvent does not call the base class, so the empty
 * rectangle passed to it plays no part in routing. The delegate that accepts ACTION_DOWN is kept
 * in currentDelegate for the rest of the gesture.
 */
package ca.jalvabex.android.widgets

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * 同时代理多个子 View 的 [TouchDelegate]：一次触摸交给第一个区域包含按下点的子 View，
 * 后续事件（移动、抬起）都交给同一个代理，直到手势结束。
 */
class CompositeTouchDelegate(parentView: View) : TouchDelegate(Rect(), parentView) {

    private val delegates = mutableListOf<TouchDelegate>()
    private var currentDelegate: TouchDelegate? = null

    /**
     * @param bounds 扩展后的点击区域，坐标相对于父容器
     */
    fun addDelegate(bounds: Rect, delegateView: View) {
        // The bounds are copied, so later changes to the caller's Rect do not move the hit area.
        delegates.add(TouchDelegate(Rect(bounds), delegateView))
    }

    fun removeAllDelegates() {
        delegates.clear()
        currentDelegate = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Forgets any delegate left from an earlier gesture before choosing a new one.
                currentDelegate = null
                for (delegate in delegates) {
                    // 每次用新的事件副本，避免代理修改坐标后影响下一个代理的判断
                    val copy = MotionEvent.obtain(event)
                    val handled = delegate.onTouchEvent(copy)
                    copy.recycle()
                    if (handled) {
                        currentDelegate = delegate
                        return true
                    }
                }
                false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The ending event still goes to the chosen delegate so its view gets the click or
                // cancel, and only then is the choice reset.
                val handled = currentDelegate?.onTouchEvent(event) ?: false
                currentDelegate = null
                handled
            }
            else -> currentDelegate?.onTouchEvent(event) ?: false
        }
    }
}
