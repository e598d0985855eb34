/*
 * Both creators ignore the layout argument and build a new view from the context they are given,
 * so each layout gets its own header and footer instance.
 */
package com.jalvabex.ca.refresh_layout.utils

import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 注册全局默认的刷新头部与加载底部，应用启动时调用一次
 */
fun createDefaultHeaderAndFooter() {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
        CustomRefreshHeader(context)
    }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
        CustomRefreshFooter(context)
    }
}
