package ca.jalvabex.android.metrics

import io.sentry.Hint

/**
 * 把 Sentry 数据（事件、面包屑）交给 Sentry 发送
 */
interface Dispatcher<T> {
    fun dispatch(data: T, hint: Hint?)
}
