/*
 * Presenter contract for the points list: one call reloads from the first page, and the other
 * fetches the next page.
 */
package com.ca.jalvabex.customer.app.p_user.integral.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_user.integral.view.IntegralPresenterIView

interface IntegralPresenterIPresenter : IPresenter<IntegralPresenterIView> {

    /**
     * 请求积分兑换列表数据
     */
    fun requestIntegralList()

    /**
     * 加载更多积分兑换数据
     */
    fun loadMoreIntegralList()

}
