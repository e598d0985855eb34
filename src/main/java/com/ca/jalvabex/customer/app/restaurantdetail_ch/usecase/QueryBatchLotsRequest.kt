package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

/**
 * 查询商家的拼单批次
 */
class QueryBatchLotsRequest(
    /**
     * 餐厅Id
     */
    val restaurantId: String?
)
