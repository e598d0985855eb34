package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

/**
 * description：首页底部浮层跟踪上报
 */
interface HomeBottomViewReportTrack {
    /**
     * 浮层浏览上报
     */
    fun onViewBrowserReport()

    /**
     * 浮层点击上报
     */
    fun onViewClickedReport()

    /**
     * 浮层关闭上报
     */
    fun onViewCloseReport()
}
