package com.ca.jalvabex.other.bottomview.view

/**
 * Callbacks from each bottom activity child view to the container that hosts it.
 */
interface HomeBottomActivityViewListener {
    /**
     * close the window
     *
     * @param activityId
     */
    fun onCloseViewClick(activityId: String? = null)

    /**
     * 当弹窗活动界面完全加载完毕，即将显示在屏幕上时
     */
    fun onViewGetReadyVisible()

    /**
     * vip 续费弹窗关闭
     */
    fun onVipRenewClose()
}
