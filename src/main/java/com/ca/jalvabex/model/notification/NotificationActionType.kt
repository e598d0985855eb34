package com.ca.jalvabex.model.notification

/**
 * What the user did with a notification prompt: saw it (scan), tapped its button (click), or
 * came back from the system settings (finish).
 * The server's codes are not in the tree; these strings follow SystemNotificationReportType's
 * style of readable codes.
 */
enum class NotificationActionType(val typeCode: String) {
    NOTIFICATION_OPERATE_SCAN("Scan"),
    NOTIFICATION_OPERATE_CLICK("Click"),
    NOTIFICATION_OPERATE_FINISH("Finish")
}
