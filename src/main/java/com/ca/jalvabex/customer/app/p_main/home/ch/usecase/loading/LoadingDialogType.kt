package com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading

/**
 * 首页信息流请求的加载样式
 */
enum class LoadingDialogType {
    /**
     * 普通加载弹窗（深色圆角方块中转圈）
     */
    NORMAL,

    /**
     * 首页原地刷新时的轻量加载：只有转圈，没有深色背景
     */
    SPECIAL
}
