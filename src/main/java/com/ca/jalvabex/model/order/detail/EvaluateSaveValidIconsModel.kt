package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 评价奖励图标 + 文案 [EvaluateSaveValidIconsType]
 */
@Keep
data class EvaluateSaveValidIconsModel(
    val type: String?,
    /*支持 html 格式*/
    val content: String?
) {
    /**
     * Platform points show the mili icon; any other type the coin icon.
     */
    val isPlatformScore: Boolean
        get() = type == EvaluateSaveValidIconsType.PLATFORM_SCORE.type
}
