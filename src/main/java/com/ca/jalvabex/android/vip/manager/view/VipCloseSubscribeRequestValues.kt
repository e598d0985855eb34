package com.ca.jalvabex.android.vip.manager.view

// The values below are chosen: the tree gives no server codes for the page asking or for the
// retention state sent with VipCloseVipSubscribeRequest / VipContinueToUseRequest.

/** source of the requests sent from the membership manager's retention dialogs. */
internal const val VIP_MANAGER_CLOSE_SUBSCRIBE_SOURCE = "VIP_MANAGER"

/** retentionStatus when auto-renewal is closed with no reward offered. */
internal const val VIP_RETENTION_STATUS_NONE = "NONE"

/** retentionStatus when auto-renewal is closed after the reward was turned down. */
internal const val VIP_RETENTION_STATUS_REJECTED = "REJECTED"
