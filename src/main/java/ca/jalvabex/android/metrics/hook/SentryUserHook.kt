/*
 * Turns userId into a new Sentry User with that id set.
 */
package ca.jalvabex.android.metrics.hook

import io.sentry.protocol.User

/**
 * 事件上报时附带的用户信息
 */
interface SentryUserHook {

    val userId: String
}

fun SentryUserHook.convertToUser(): User {
    return User().also { it.id = userId }
}
