/*
 * Builds the single-entry result map returned by the remark plugin.
 */
@file:JvmName("StartModifyOrderRemarkPluginKt")

package ca.jalvabex.common.hybrid.plugins.impl

fun createOrderRemarkResultData(remark: String?): Map<String, String?> {
    return mapOf("startModifyOrderRemark" to remark)
}
