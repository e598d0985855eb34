/*
 * Builds AdditionalOrderRecommendationViewModel instances for ViewModelProvider. Every ViewModel
 * this factory creates shares one use case and one UI mapper. The mapper gets its currency symbol
 * from ApplicationMemory each time it builds a header.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.datasource.restaurant.search.AdditionalOrderRecommendRepository
import com.ca.jalvabex.domain.restaurant.search.AdditionalOrderRecommendUseCase
import java.util.function.LongSupplier
import java.util.function.Supplier

class AdditionalOrderRecommendationViewModelFactory @JvmOverloads constructor(
    resources: Resources,
    serverTimeMillisProvider: LongSupplier,
    private val useCase: AdditionalOrderRecommendUseCase = AdditionalOrderRecommendUseCase(
        AdditionalOrderRecommendRepository(),
    ),
) : ViewModelProvider.Factory {

    /**
     * The Supplier is evaluated on every header build, so a change to priceUnit is picked up
     * without recreating the factory.
     */
    private val uiMapper = AdditionalOrderRecommendUiMapper(
        resources = resources,
        serverTimeMillisProvider = serverTimeMillisProvider,
        currencySymbolProvider = Supplier { ApplicationMemory.getInstance().priceUnit },
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requesting any other class throws IllegalArgumentException. Because isAssignableFrom is
        // used, asking for a supertype of the ViewModel is also accepted, which makes the
        // unchecked cast below hold.
        require(modelClass.isAssignableFrom(AdditionalOrderRecommendationViewModel::class.java)) {
            "Unsupported ViewModel class: ${modelClass.name}"
        }
        return AdditionalOrderRecommendationViewModel(
            useCase = useCase,
            uiMapper = uiMapper,
        ) as T
    }
}
