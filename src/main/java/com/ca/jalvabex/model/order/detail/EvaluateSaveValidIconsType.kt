package com.ca.jalvabex.model.order.detail

/**
 * 评价发布校验弹窗中奖励图标的类型。The tree holds no literal for the code; the constant's name is
 * used as its code, as OrderDetailInfoType does.
 */
enum class EvaluateSaveValidIconsType(val type: String) {
    /*平台积分（米粒）*/
    PLATFORM_SCORE("PLATFORM_SCORE")
}
