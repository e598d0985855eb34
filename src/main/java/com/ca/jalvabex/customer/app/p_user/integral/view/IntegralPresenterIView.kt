/*
 * Callbacks from the points presenter: a refresh either replaces the data or shows the empty
 * layout, and paging either appends data or calls loadMoreFailed. The data passed in may be null.
 */
package com.ca.jalvabex.customer.app.p_user.integral.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.user.IntegralBean

interface IntegralPresenterIView : IView {

    /**
     * 设置积分数据
     * @param integralBean IntegralBean?
     */
    fun setIntegralNewData(integralBean: IntegralBean?)

    /**
     * 追加积分数据
     * @param integralBean IntegralBean?
     */
    fun appendIntegralData(integralBean: IntegralBean?)

    /**
     * 加载更多失败
     */
    fun loadMoreFailed()

    /**
     * 显示空布局
     */
    fun showEmptyView()
}
