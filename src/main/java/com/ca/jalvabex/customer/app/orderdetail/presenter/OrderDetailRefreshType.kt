/*
 * Tells the refresh scheduler which endpoint a polling tick should call.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter

/**
 * 订单详情页定时刷新会轮询两类接口：
 * 地图模式优先轻量刷新地图，并按节奏插入完整详情刷新；不展示地图时只刷新详情。
 */
enum class OrderDetailRefreshType {
    MAP,
    DETAIL,
}
