/*
 * Immutable header state: titles, an optional sticky title, filters, an optional prompt, an
 * optional countdown deadline and a benefit display type.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

/**
 * With all defaults this is an empty header with no prompt and no deadline, and its benefit
 * display type is DELIVERY.
 */
data class AdditionalOrderHeaderUiModel(
    val title: String = "",
    val subTitle: String = "",
    val stickyTitle: String? = null,
    val filters: List<AdditionalOrderFilterUiModel> = emptyList(),
    val prompt: AdditionalOrderPromptUiModel? = null,
    val countdownDeadlineElapsedRealtime: Long? = null,
    val benefitDisplayType: AdditionalOrderBenefitDisplayType = AdditionalOrderBenefitDisplayType.DELIVERY,
)
