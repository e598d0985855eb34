package com.ca.jalvabex.customer.app.udesk

/**
 * 客服H5通过bridge调用的方法名
 */
enum class BridgePluginNames(val value: String) {
    /** 联系商家 */
    CONTACT_MERCHANT("contactMerchant"),

    /** 跳转账户等级说明 */
    SKIP_VIP_MANAGER("skipVipManager"),

    /** 跳转到会员页 */
    SKIP_VIP_CENTER("skipVipCenter"),

    /** 发起退款 */
    APPLY_AFTER_SALES("applyAfterSales"),

    /** 跳转订单详情 */
    SKIP_ORDER_DETAIL("skipOrderDetail"),

    /** 取消订单 */
    CANCEL_ORDER("cancelOrder"),

    /** 联系配送员 */
    CONTACT_DELIVERER("contactDeliverer"),

    /** 催单 */
    ORDER_URGE("orderUrge"),
}
