package com.ca.jalvabex.customer.app.message_v2.observer

import com.ca.jalvabex.model.message.AllUnreadMessageCountModel

/**
 * Told about the app-wide unread message counts (the red points of the tabs and pages).
 */
interface AllMessageCountObserver {
    /**
     * The counts changed; null after logout.
     */
    fun updateAllMessageCount(allMessageCountModel: AllUnreadMessageCountModel?) {}

    /**
     * The counts should be loaded again (e.g. a push message arrived).
     */
    fun refreshAllMessageCount() {}
}
