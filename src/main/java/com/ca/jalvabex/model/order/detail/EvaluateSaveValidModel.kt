package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 发布评价前的校验结果：提示标题、积分说明与奖励图标
 */
@Keep
data class EvaluateSaveValidModel(
    val title: String?,
    val pointsDesc: String?,
    /*最多展示两个*/
    val showIcons: List<EvaluateSaveValidIconsModel>?
)
