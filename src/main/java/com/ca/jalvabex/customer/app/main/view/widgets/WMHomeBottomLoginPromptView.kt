package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.LoginRemindView

/**
 * 名称：外卖首页底部的登录提示条
 *
 * The home page's bottom login prompt: a [LoginRemindView] (shown only while logged out, with the
 * pulsing login label) placed in home_bottom_flow_view.
 */
class WMHomeBottomLoginPromptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LoginRemindView(context, attrs, defStyleAttr)
