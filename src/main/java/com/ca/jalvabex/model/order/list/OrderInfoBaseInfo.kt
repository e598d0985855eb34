package com.ca.jalvabex.model.order.list

/**
 * 订单列表一行的订单信息：外卖/跑腿为 [OrderListTakeOutModel]，点评为 [OrderListLocalLifeModel]。
 */
interface OrderInfoBaseInfo
