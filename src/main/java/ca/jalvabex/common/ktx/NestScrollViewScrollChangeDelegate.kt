/*
 * Lets several listeners watch one NestedScrollView, which holds only a single scroll-change
 * listener. The constructor installs one listener that passes each event to every listener in a
 * set. The add and remove methods edit that set.
 */
package ca.jalvabex.common.ktx

import androidx.core.widget.NestedScrollView

import ca.jalvabex.common.R

/**
 * @description: 用来监听scrollView滚动的代理类
 */
class NestScrollViewScrollChangeDelegate(scrollView: NestedScrollView) {

    private val scrollChangeListeners = mutableSetOf<NestedScrollView.OnScrollChangeListener>()

    init {
        // Tagging the view with this delegate lets code that holds only the view fetch it with
        // getTag.
        scrollView.setTag(R.id.nested_scroll_view_scroll_listener_delegate_tag, this)
        // This replaces any listener set on the view before; because the listeners are kept in a
        // set, adding one twice has no effect.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollChangeListeners.forEach {
                it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        })
    }

    fun addScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) {
        scrollChangeListeners.add(listener)
    }

    fun removeScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) {
        scrollChangeListeners.remove(listener)
    }
}
