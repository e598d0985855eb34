package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 名称：主页底部tab卡片上方的通知消息容器
 *
 * Only the tab card layout names this view and nothing fills it yet, so it is a plain container.
 */
class MainNotificationMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
