/*
 * Maps each notification business type to a string typeCode, such as Home or CouponList; read
 * typeCode for the text, since constant names carry a NOTIFICATION_BIZ_ prefix the codes lack.
 */
package com.ca.jalvabex.model.notification

enum class SystemNotificationReportType(val typeCode: String) {
    NOTIFICATION_BIZ_HOME("Home"),
    NOTIFICATION_BIZ_MESSAGE("MessageList"),
    NOTIFICATION_BIZ_COUPON("CouponList"),
    NOTIFICATION_BIZ_AFTER_SALES("AfterSales"),
    NOTIFICATION_BIZ_IM("IM"),
    NOTIFICATION_BIZ_SUPER_COUPON("SuperCoupon"),
    NOTIFICATION_BIZ_EVALUATE("Evaluate"),
    NOTIFICATION_BIZ_USE_COUPONS_REMIND("UseCouponsRemind"),
    NOTIFICATION_BIZ_COLLECTION_REMIND("CollectionRemind"),
    /*本地生活消息列表（IMMessageListActivity）；the tree gives no code for it: chosen in the neighbours' style*/
    NOTIFICATION_BIZ_LOCAL_LIEF_MESSAGE_LIST("LocalLifeMessageList")
}
