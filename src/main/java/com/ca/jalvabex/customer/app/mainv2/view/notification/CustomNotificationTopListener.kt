package com.ca.jalvabex.customer.app.mainv2.view.notification

/**
 * Told when the notification-permission banner at the top of a list was closed (either button).
 */
interface CustomNotificationTopListener {
    fun onCloseView()
}
