package com.ca.jalvabex.customer.app.groupdelivery.model

/**
 * @Description: 拼单列表一页
 */
class GroupDeliveryOrderListBean(
    val records: List<GroupDeliveryInfoBean>? = null,
    val isHasNext: Boolean? = null
)
