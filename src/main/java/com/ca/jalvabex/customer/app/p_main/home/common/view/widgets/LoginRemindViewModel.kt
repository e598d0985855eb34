package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

/**
 * 首页登录提醒条的数据：提示文案与埋点类型（SignUpFirstGuid 事件的 type）
 */
data class LoginRemindViewModel(
    val context: String? = null,
    val gioType: String? = null
)
