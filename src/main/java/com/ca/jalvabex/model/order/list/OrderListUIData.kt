package com.ca.jalvabex.model.order.list

/**
 * 订单列表卡片的 UI 数据（单店卡片、店铺+商品卡片、未支付卡片、地图卡片）。
 */
interface OrderListUIData
