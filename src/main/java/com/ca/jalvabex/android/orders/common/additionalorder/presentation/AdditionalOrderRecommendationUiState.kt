/*
 * Describes what the recommendation screen shows. The states are idle, first load, unavailable, or
 * loaded content together with flags for ongoing filtering, appending and resetting.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

sealed interface AdditionalOrderRecommendationUiState {
    data object Idle : AdditionalOrderRecommendationUiState
    data object InitialLoading : AdditionalOrderRecommendationUiState
    data object Unavailable : AdditionalOrderRecommendationUiState

    /**
     * All flags have defaults, so a plain Content(data) means nothing is in progress and nothing
     * has failed.
     */
    data class Content(
        val data: AdditionalOrderContentUiModel,
        val isFiltering: Boolean = false,
        val appendState: AdditionalOrderAppendState = AdditionalOrderAppendState.IDLE,
        val resetFailed: Boolean = false,
        val filterScrollRequestId: Long? = null,
    ) : AdditionalOrderRecommendationUiState
}
