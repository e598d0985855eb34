package com.ca.jalvabex.domain.user

/**
 * 推送开关: app push and SMS push, as the user info keeps them.
 */
data class UpdateAppPushRequest(
    val enableAppPush: Boolean,
    val enableSmsPush: Boolean
)
