/*
 * Bundles an order-info bean with the take-number flag and, once at construction, works out which
 * info types always show and which items to display.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import com.ca.jalvabex.model.order.detail.OrderDetailCardItemBean
import com.ca.jalvabex.model.order.detail.OrderDetailInfoType
import com.ca.jalvabex.model.order.detail.OrderDetailOrderInfoCardBean

data class OrderDetailCardInfoData(
    private val shippingType: Int,
    val data: OrderDetailOrderInfoCardBean?,
    val showTakeNumberItem: Boolean,
) {
    /**
     * The take-number type comes first when enabled, then four fixed types: 5 entries with the
     * flag, 4 without.
     */
    val alwaysShowTypeList: List<String> = buildList {
        // 初始化一些固定的类型
        if (showTakeNumberItem) {
            add(OrderDetailInfoType.TAKE_NUMBER.type)
        }
        add(OrderDetailInfoType.ORDER_SN.type)
        add(OrderDetailInfoType.CREATED_AT.type)
        add(OrderDetailInfoType.PAY_TYPE.type)
        add(OrderDetailInfoType.TABLEWARE.type)
    }

    val displayContentList: List<OrderDetailCardItemBean> = buildList {
        // 组合数据源
        if (showTakeNumberItem && data != null) {
            data.getTakeNumberItem()?.let { add(it) }
        }
        // With a null bean the list ends up empty; otherwise any take-number item comes before the
        // bean's own items.
        addAll(data?.getDisplayContentList() ?: emptyList())
    }
}
