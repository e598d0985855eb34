/*
 * Routes touches on or near registered views to them from a parent's touch handling. Views are
 * held weakly with a margin per side; on ACTION_DOWN the first live view whose margin-grown screen
 * bounds contain the raw point is hit. One path forwards that gesture to it in its own
 * coordinates, the other clicks it at once.
 */
package com.jalvabex.ca.common.widgets

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 *
 *  方案说明：
 *  recyclerview条目聚集交叉点击穿透方案
 *  1：registerView 存放delegateMap
 *  2：dispatchTouchEvent 处理down 分发的时候判断dispatchTouchEvent事件是否有穿透View 有则穿透处理掉
 *  3：onTouchEvent中处理退出后点击事件丢失时候委托给穿透view
 *
 */
class ViewThroughHelper {

    /**
     * WeakReference compares by identity, so registering a view twice adds a second entry;
     * insertion order decides which entry wins when areas overlap.
     */
    private val delegateMap = mutableMapOf<WeakReference<View>, Rect>()
    /**
     * View hit on the last ACTION_DOWN, receiving the rest of that gesture until ACTION_UP or a
     * reset.
     */
    private var currentTarget: WeakReference<View>? = null

    /**
     * 注册穿透View
     * @param rootView  根布局
     * @param targetView  穿透View
     * @param extraArea  穿透View的穿透分区域
     */
    fun registerView(rootView: ViewGroup, targetView: View, extraArea: Rect) {
        delegateMap[WeakReference(targetView)] = extraArea
    }

    /**
     * 移除不设置透传View
     * @param targetView  穿透View
     */
    fun unregisterView(targetView: View) {
        // Drops every entry for this view, duplicates included, and clears the target even if it
        // was another view.
        delegateMap.keys.removeAll { it.get() == targetView }
        currentTarget = null
    }

    /**
     * RecyclerView中dispatchTouchEvent 调用
     * @param rootView  根布局
     * @param event
     */
    fun handlePenetrateClickDispatch(rootView: ViewGroup, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Cleared on each new gesture so a gesture that ended without ACTION_UP does not carry
            // over.
            currentTarget = null
            delegateMap.forEach { (delegateRef, extraArea) ->
                delegateRef.get()?.let { delegateView ->
                    val delegateLocation = IntArray(2)
                    // Example: a view at screen (100, 200) sized 50 by 40 with margins of 10 gets
                    // the area (90, 190) to (160, 250); a raw touch at (95, 195) hits it and
                    // arrives at (-5, -5).
                    delegateView.getLocationOnScreen(delegateLocation)
                    // 计算扩展后的触摸区域
                    val touchArea = Rect(
                        delegateLocation[0] - extraArea.left,
                        delegateLocation[1] - extraArea.top,
                        delegateLocation[0] + delegateView.width + extraArea.right,
                        delegateLocation[1] + delegateView.height + extraArea.bottom
                    )
                    // 检查是否在扩展触摸区域内
                    if (touchArea.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        currentTarget = delegateRef
                        // 转换事件至委托View坐标系
                        val newEvent = createRelativeEvent(delegateView, event, MotionEvent.ACTION_DOWN)
                        delegateView.dispatchTouchEvent(newEvent)
                        newEvent.recycle()
                        // Returns from the whole method, so later entries are skipped and the down
                        // counts as consumed.
                        return true
                    }
                }
            }
        }
        // 处理移出子View边界后的延续事件
        currentTarget?.let { ref ->
            ref.get()?.let { target ->
                val newEvent = createRelativeEvent(target, event, event.action)
                // Later actions go to the target while it is alive; once collected, the method
                // returns false.
                target.dispatchTouchEvent(newEvent)
                newEvent.recycle()
                // 重置状态（ACTION_UP）
                if (event.action == MotionEvent.ACTION_UP) {
                    currentTarget = null
                }
                return true
            }
        }
        return false
    }

    /**
     * RecyclerView中onTouchEvent 调用
     * 默认处理下 onTouchEvent 原始view 可以收到up事件，但是移出边界后有可能收不到up事件
     * @param rootView  根布局
     * @param event
     */
    fun handlePerformClickDispatch(rootView: ViewGroup, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled: a hit clicks at once, before any move or up.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                delegateMap.forEach { (delegateRef, extraArea) ->
                    delegateRef.get()?.let { delegateView ->
                        val delegateLocation = IntArray(2)
                        delegateView.getLocationOnScreen(delegateLocation)
                        val touchArea = Rect(
                            delegateLocation[0] - extraArea.left,
                            delegateLocation[1] - extraArea.top,
                            delegateLocation[0] + delegateView.width + extraArea.right,
                            delegateLocation[1] + delegateView.height + extraArea.bottom
                        )
                        if (touchArea.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            delegateView.performClick()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 创建坐标转换后的事件
     */
    private fun createRelativeEvent(delegateView: View, originalEvent: MotionEvent, action: Int): MotionEvent {
        val delegateLocation = IntArray(2)
        delegateView.getLocationOnScreen(delegateLocation)
        // Builds a single-pointer event with the original times and meta state at the view's
        // current screen offset; callers recycle it.
        return MotionEvent.obtain(
            originalEvent.downTime,
            originalEvent.eventTime,
            action,
            originalEvent.rawX - delegateLocation[0],
            originalEvent.rawY - delegateLocation[1],
            originalEvent.getMetaState()
        )
    }

    /**
     * 清理失效的View引用
     */
    fun clearAllViews() {
        delegateMap.keys.removeAll { it.get() == null }
        currentTarget = null
    }
}
