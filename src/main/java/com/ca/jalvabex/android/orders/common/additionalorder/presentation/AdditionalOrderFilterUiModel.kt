package com.ca.jalvabex.android.orders.common.additionalorder.presentation

/**
 * 店铺分类展示模型。
 */
data class AdditionalOrderFilterUiModel(
    val code: String? = null,
    val name: String = "",
    val selected: Boolean = false,
    val icon: String? = null
)
