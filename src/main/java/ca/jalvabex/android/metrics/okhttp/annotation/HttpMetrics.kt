package ca.jalvabex.android.metrics.okhttp.annotation

/**
 * 标记需要上报业务错误码的请求（作为请求的 tag），[filter] 中的错误码不上报
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpMetrics(
    val enable: Boolean = true,
    val filter: IntArray = []
)
