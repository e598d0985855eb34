package ca.jalvabex.android.analytics.kt

/**
 * Adjust 配置：appKey（app token）、是否上报、是否调试（调试时使用 sandbox 环境并打印日志）
 */
data class AdjustConfiguration(
    val appKey: String,
    val enable: Boolean = true,
    val debug: Boolean = false
)
