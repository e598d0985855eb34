/*
 * Single-method callback for a click on the points explanation view.
 */
package com.ca.jalvabex.customer.app.p_user.integral.widgets

interface IntegralExplanationViewListener {

    /**
     * 积分说明view的点击事件
     */
    fun onViewClick()
}
