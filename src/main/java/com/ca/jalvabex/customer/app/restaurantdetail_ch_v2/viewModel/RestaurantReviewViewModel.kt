/*
 * Runs two independent requests for a restaurant's review screen: the review tab data and the
 * choice note. Each runs on viewModelScope through RequestLauncher, using its own lazily built use
 * case. Results reach the caller only through onSuccess. A failed response or null data produces
 * no callback at all, so callers get no failure signal from here.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import androidx.lifecycle.viewModelScope
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReviewChoiceNoteRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReviewChoiceNoteUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReviewTabUseCase
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import kotlinx.coroutines.launch

class RestaurantReviewViewModel : BaseViewModel() {
    /**
     * Built on first use, so a ViewModel that never queries the tab never creates this use case.
     */
    private val mRestaurantReviewTabUseCase by lazy { RestaurantReviewTabUseCase() }
    private val mRestaurantReviewChoiceNoteUseCase by lazy {
        RestaurantReviewChoiceNoteUseCase()
    }

    fun queryRestaurantReviewTab(
        request: ChRestaurantReviewTabRequest,
        onSuccess: ((bean: RestaurantReviewTableBean) -> Unit)
    ) {

        viewModelScope.launch {
            // RequestLauncher wraps the lambda's result, and the let below reduces it to data on
            // success or null otherwise.
            val bean = RequestLauncher.launch {
                return@launch mRestaurantReviewTabUseCase.execute(request);
            }.let { res ->
                if (res.isSuccess()) {
                    res.data
                } else {
                    null
                }
            }
            // The callback runs inside the launched coroutine and only when bean is non-null; if
            // viewModelScope is cancelled first, it never runs.
            bean?.apply {
                onSuccess(this)
            }
        }
    }

    fun queryRestaurantReviewChoiceNote(
        request: RestaurantReviewChoiceNoteRequest,
        onSuccess: ((bean: DineInChoiceNote) -> Unit)
    ) {

        viewModelScope.launch {
            // This applies the same success-or-null reduction as queryRestaurantReviewTab, but to
            // the choice note use case.
            val bean = RequestLauncher.launch {
                return@launch mRestaurantReviewChoiceNoteUseCase.execute(request);
            }.let { res ->
                if (res.isSuccess()) {
                    res.data
                } else {
                    null
                }
            }
            bean?.apply {
                onSuccess(this)
            }
        }
    }
}
