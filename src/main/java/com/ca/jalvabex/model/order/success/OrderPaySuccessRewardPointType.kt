package com.ca.jalvabex.model.order.success

/**
 * 支付成功页积分类型，与积分模型的 scoreType 比较。
 * The tree holds no literal for these codes; each type's code is its constant name, a chosen
 * mapping in the style of ChaseOrderBenefitType.
 */
enum class OrderPaySuccessRewardPointType(val type: String) {
    /*餐厅积分*/
    MERCHANT_SCORE("MERCHANT_SCORE"),

    /*返利积分*/
    CASHBACK_SCORE("CASHBACK_SCORE"),

    /*平台积分（米粒）*/
    PLATFORM_SCORE("PLATFORM_SCORE")
}
