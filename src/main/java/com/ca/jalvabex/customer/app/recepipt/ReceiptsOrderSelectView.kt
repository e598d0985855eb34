/*
 * Callbacks the order-select presenter uses to replace the list, append a page and report when
 * paging ends.
 */
package com.ca.jalvabex.customer.app.recepipt

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderItemBean

/**
 * 待开发票订单列表
 */
interface ReceiptsOrderSelectView: IView {

    fun onUpdateOrderList(data: List<ReceiptsOrderItemBean>?)

    fun onAppendOrderList(data: List<ReceiptsOrderItemBean>?)

    fun onLoadEnd(isHasMore: Boolean)
}
