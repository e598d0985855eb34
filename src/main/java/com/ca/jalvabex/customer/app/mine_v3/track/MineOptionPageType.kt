package com.ca.jalvabex.customer.app.mine_v3.track

/**
 * 账户页固定入口的埋点类型（type 作为埋点的 optionType 上报）
 */
enum class MineOptionPageType(val type: Int) {
    HELP(1),
    LANGUAGE(2),
    RECRUIT_DELIVERY(3),
    WORK_CHANNEL(4),
    MERCHANT_SETTLEMENT(5),
    COMMISSION_MERCHANT(6)
}
