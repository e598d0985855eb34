package com.ca.jalvabex.model.order.common

import androidx.annotation.Keep

/**
 * 本地生活（点评）订单状态；status 与订单列表的 orderStatus 比较，只列出列表用来判断历史订单的几种。
 * The codes are those in the constant names.
 */
@Keep
enum class OrderLocalLifeStatusEnums(val status: Int) {
    STATUS_ENUM_9(9),
    STATUS_ENUM_20(20),
    STATUS_ENUM_30(30),
    STATUS_ENUM_40(40)
}
