/*
 * Lists the shortcut metric kinds, each carrying its reported type string.
 */
package com.ca.jalvabex.domain.common.request

enum class ReportGrafanaShortCutsMetricType(val type:String) {
    COUPON_EXCHANGE("exchange"),
    COUPON_LIST_JUMP("jumpList"),
    SEARCH_COMMAND("command")
}
