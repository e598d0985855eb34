package com.ca.jalvabex.address.change.model

/**
 * 选择城市确认弹窗上报的用户行为，[type] 为上报的 behaviorType
 */
enum class SelectCityBehaviorType(val type: String) {
    /** 弹窗展示 */
    POP_UPS("pop_ups"),
    /** 先逛逛：直接使用所选城市 */
    BROWSE_FIRST("browse_first"),
    /** 选择地址：在所选城市中搜索地址 */
    CHOOSE_ADDRESS("choose_address")
}
