package com.ca.jalvabex.model.notification

/**
 * Where a system-notification prompt is shown: the bottom dialogs (after-sales, delivery IM,
 * evaluate, home) and the top bars (coupon list, message center, super coupon). Each maps to one
 * SystemNotificationReportType when the prompt is reported.
 *
 * [typeCode] is the page number NotificationShowViewTrackUtil sends as pageType (1 order list,
 * 2 center, 3 order detail, 7 pay success).
 */
enum class SystemNotificationBizViewType(val typeCode: Int) {
    /*shown on the order detail page (OrderDetailActivity)*/
    NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES(3),
    /*shown on the order detail page (OrderDetailActivity)*/
    NOTIFICATION_BOTTOM_DIALOG_DELIVERY_IM(3),
    /*the tree gives no page code for it: the next free one*/
    NOTIFICATION_BOTTOM_DIALOG_EVALUATE(8),
    /*the tree gives no page code for it: the next free one*/
    NOTIFICATION_BOTTOM_DIALOG_HOME(9),
    /*the tree gives no page code for it: the next free one*/
    NOTIFICATION_TOP_VIEW_COUPON(10),
    /*the center page (NOTIFICATION_SHOW_PAGE_CENTER), taken as the message center*/
    NOTIFICATION_TOP_VIEW_MESSAGE_CENTER(2),
    /*the tree gives no page code for it: the next free one*/
    NOTIFICATION_TOP_VIEW_SUPER_COUPON(11)
}
