/*
 * A FrameLayout that hides itself when it is created. Nothing in this class shows it again, so
 * only outside code that changes its visibility can make it appear.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 首页本地生活 IM 未读消息入口的占位容器（home_quick_access_view 与 fragment_wm_module_home_layout 中的
 * home_local_life_unread）。项目里目前没有代码为它提供未读数或显示它，所以它保持隐藏。
 */
class HomeLocalLifeIMView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        visibility = View.GONE
    }
}
