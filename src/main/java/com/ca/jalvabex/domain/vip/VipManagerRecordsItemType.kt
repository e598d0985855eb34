package com.ca.jalvabex.domain.vip

/**
 * The rows of the membership manager's records list, as view types.
 */
enum class VipManagerRecordsItemType(val type: Int) {
    // 会员状态卡片
    STATUS_CARD(0),

    // 续费提示
    RENEWAL_TIPS(1),

    // 记录标题
    RECORDS_TITLE(2),

    // 记录明细
    RECORD_DETAIL(3),

    // 底部提示
    FOOTER_TIPS(4)
}
