package com.ca.jalvabex.model.order.common

import androidx.annotation.Keep

/**
 * 订单业务类型，type 与服务端订单的 businessType 比较。
 *
 * The tree holds no literal for these codes; WM=1, DP=2, PT=3 is a chosen mapping. It follows the
 * order detail treating businessType 0 as "not set" and dine-in (local life) search sending 2.
 * Check against the server before relying on it.
 */
@Keep
enum class OrderBusinessType(val type: Int) {
    /*外卖*/
    WM_BUSINESS_TYPE(1),

    /*点评（本地生活/到店）*/
    DP_BUSINESS_TYPE(2),

    /*跑腿*/
    PT_BUSINESS_TYPE(3)
}
