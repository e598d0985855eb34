package com.ca.jalvabex.model.notification

/**
 * Where a system-notification prompt is shown: the bottom dialogs (after-sales, delivery IM,
 * evaluate, home) and the top bars (coupon list, message center, super coupon). Each maps to one
 * SystemNotificationReportType when the prompt is reported.
 */
enum class SystemNotificationBizViewType {
    NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES,
    NOTIFICATION_BOTTOM_DIALOG_DELIVERY_IM,
    NOTIFICATION_BOTTOM_DIALOG_EVALUATE,
    NOTIFICATION_BOTTOM_DIALOG_HOME,
    NOTIFICATION_TOP_VIEW_COUPON,
    NOTIFICATION_TOP_VIEW_MESSAGE_CENTER,
    NOTIFICATION_TOP_VIEW_SUPER_COUPON
}
