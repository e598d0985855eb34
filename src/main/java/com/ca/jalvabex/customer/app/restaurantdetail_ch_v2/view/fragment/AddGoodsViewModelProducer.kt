/*
 * Resolves a RestaurantAddGoodsViewModel through Koin, looking up the store, creation extras and
 * scope only when invoked. A lazy delegate can therefore hold it and defer every lookup until the
 * view model is first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic.RestaurantAddGoodsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds the constructor arguments only; neither ownerProducer nor extrasProducer is called until
 * invoke runs.
 */
private class AddGoodsViewModelProducer(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: ParametersDefinition?,
) : () -> RestaurantAddGoodsViewModel {
    override fun invoke(): RestaurantAddGoodsViewModel {
        // When extrasProducer is null, the fragment's default creation extras are used, and the
        // scope is always the fragment's own Koin scope.
        return resolveViewModel(
            RestaurantAddGoodsViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
