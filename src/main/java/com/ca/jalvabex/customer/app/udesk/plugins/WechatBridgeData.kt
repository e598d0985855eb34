/*
 * Reads the address parameters of a bridge request into an AppLinkAddress for the bridge plugins.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import com.ca.jalvabex.customer.manager.AppLinkAddress

/**
 * 请求里带的城市（微信）地址：city、country、wechatId、lat、lng。
 * city或country为空时视为没有地址，返回null；数字参数无法解析时为null。
 */
internal fun getWechatData(request: BridgeRequest): AppLinkAddress? {
    val city = request.getParamByKey("city")
    val country = request.getParamByKey("country")
    if (city.isNullOrEmptyOrBlank() || country.isNullOrEmptyOrBlank()) {
        return null
    }
    // `city!!` cannot throw, since a null city returned above; a bad number only nulls its own
    // field, so wechatId "12a" still yields an address.
    return AppLinkAddress(
        city!!,
        country,
        request.getParamByKey("wechatId")?.toIntOrNull(),
        request.getParamByKey("lat")?.toDoubleOrNull(),
        request.getParamByKey("lng")?.toDoubleOrNull()
    )
}
