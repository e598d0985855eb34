package com.ca.jalvabex.customer.app.recepipt.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.recepipt.ReceiptsOrderSelectView

/**
 * 收据
 */
interface ReceiptsOrderSelectPresenterInterface : IPresenter<ReceiptsOrderSelectView> {

    /**
     * 获取订单列表数据
     */
    fun refreshReceiptOrderList(startTime: String, endTime: String)
    /**
     * 获取更多订单列表数据
     */
    fun loadMoreReceiptOrderList(startTime: String, endTime: String)

}
