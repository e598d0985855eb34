package com.ca.jalvabex.model.order.evaluate

/**
 * 发布评价页配置（/api/reviews/public/reviews/query/config/v2）
 */
data class PublishEvaluateBean(
    /*门店评分配置*/
    val restaurantInfo: RestaurantInfoDTO?
) {

    /**
     * 门店评分卡片的配置：星级文案、各项评分，以及按评分变化的输入框提示语。
     */
    data class RestaurantInfoDTO(
        /*每个星级对应的文案，按星级从低到高*/
        val starMarks: List<String>?,
        /*团购订单的评分项，第一项为总体评分*/
        val ratings: List<RatingScoreBean?>?,
        /*团购订单的输入框提示语*/
        val groupPurchaseDesc: String?,
        /*包装、口味都未评分时的提示语*/
        val noSubRatePrompt: String?,
        /*包装、口味都低于3星时的提示语*/
        val allBadPrompt: String?,
        /*口味低于3星时的提示语*/
        val badTaste: String?,
        /*包装低于3星时的提示语*/
        val badPackage: String?,
        /*包装、口味都不低于3星时的提示语*/
        val allGood: String?
    )

    /**
     * 单项评分的配置
     */
    data class RatingScoreBean(
        /*评分项类型，提交时原样带回*/
        val type: String?,
        /*评分项名称*/
        val name: String?,
        /*未评分时的提示*/
        val emptyTips: String?
    )
}
