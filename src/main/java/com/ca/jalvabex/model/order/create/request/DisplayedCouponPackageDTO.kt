package com.ca.jalvabex.model.order.create.request

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 下单页展示过的券包（商家券包或平台券包）
 */
@Keep
data class DisplayedCouponPackageDTO(
    val packageId: String?,
    val packageType: Int?
) : Serializable
