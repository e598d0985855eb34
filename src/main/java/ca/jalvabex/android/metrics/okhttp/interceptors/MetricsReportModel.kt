package ca.jalvabex.android.metrics.okhttp.interceptors

/**
 * 检查响应的结果：[title] 为结论，[result] 为 null 时表示检查提前结束
 */
internal data class MetricsReportModel(
    val title: String,
    val responseJson: String? = null,
    val result: NetResultModel? = null
)
