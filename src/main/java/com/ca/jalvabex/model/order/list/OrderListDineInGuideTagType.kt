package com.ca.jalvabex.model.order.list

/**
 * 到店引导标签类型，与 OrderListDineInGuideTagBean.type 比较。The tree holds no literal for the
 * code; the constant's name is used, as OrderDetailInfoType does.
 */
enum class OrderListDineInGuideTagType(val type: String) {
    /*到店积分*/
    IN_STORE_POINTS("IN_STORE_POINTS")
}
