package com.ca.jalvabex.model.notification

/**
 * The system notification switch as reported with a prompt's operation: on or off.
 * The server's codes are not in the tree; these strings follow SystemNotificationReportType's
 * style of readable codes.
 */
enum class NotificationOpenStatus(val typeCode: String) {
    NOTIFICATION_OPEN_STATUS("Open"),
    NOTIFICATION_CLOSE_STATUS("Close")
}
