package com.ca.jalvabex.domain.orders.ktx

import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListRowsBean
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType

/**
 * 转换评价订单列表到UI类型: the rows of the evaluate list, whose orderInfo OrderListDeserializer has
 * already typed by businessType, as cards. Local-life orders and takeout orders that are no goods
 * card (PT, or old pickup/delivery) get the single-restaurant card; WM orders get the restaurant
 * and goods card. Rows of another type, or without orderInfo, are skipped; no rows gives null.
 */
fun List<OrderListRowsBean>?.convertOrderEvaluateToUIModule(): List<OrderListUIModel>? {
    return this?.takeIf { it.isNotEmpty() }?.let { rows ->
        val uiModels = arrayListOf<OrderListUIModel>()
        rows.forEach { item ->
            when (item.businessType) {
                OrderBusinessType.DP_BUSINESS_TYPE.type -> {
                    val model = item.orderInfo as? OrderListLocalLifeModel ?: return@forEach
                    uiModels.add(
                        OrderListUIModel(
                            OrderBusinessType.DP_BUSINESS_TYPE,
                            OrderListUIType.SINGLE_RESTAURANT_TYPE,
                            model.convertToSingleRestaurantCardModel(OrderBusinessType.DP_BUSINESS_TYPE),
                            orderInfo = model
                        )
                    )
                }
                OrderBusinessType.WM_BUSINESS_TYPE.type, OrderBusinessType.PT_BUSINESS_TYPE.type -> {
                    val model = item.orderInfo as? OrderListTakeOutModel ?: return@forEach
                    if (item.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type && !model.isOldPickupAndDelivery) {
                        uiModels.add(
                            OrderListUIModel(
                                OrderBusinessType.WM_BUSINESS_TYPE,
                                OrderListUIType.RESTAURANT_AND_GOODS_TYPE,
                                model.convertToRestaurantAndGoodsCardModel(),
                                orderInfo = model
                            )
                        )
                    } else {
                        uiModels.add(
                            OrderListUIModel(
                                OrderBusinessType.PT_BUSINESS_TYPE,
                                OrderListUIType.SINGLE_RESTAURANT_TYPE,
                                model.convertToSingleRestaurantCardModel(OrderBusinessType.PT_BUSINESS_TYPE),
                                orderInfo = model
                            )
                        )
                    }
                }
            }
        }
        uiModels
    }
}
