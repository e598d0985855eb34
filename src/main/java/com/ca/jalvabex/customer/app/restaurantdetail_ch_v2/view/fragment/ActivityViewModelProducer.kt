/*
 * Resolves a RestaurantSessionViewModel through Koin into the store of an owner picked by the
 * caller, so every producer that points at the same owner gets the same instance. The owner,
 * creation extras and Koin scope are all read at invoke time, not at construction.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Being a () -> ViewModel, it can be passed to anything that takes a ViewModel factory lambda,
 * such as lazy.
 */
class ActivityViewModelProducer(
  private val fragment: Fragment,
  private val qualifier: Qualifier? = null,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)? = null,
  private val parameters: ParametersDefinition? = null
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val owner = ownerProducer()
    val modelClass = RestaurantSessionViewModel::class
    val store = owner.viewModelStore
    // No custom key is given, so key selection is left to Koin.
    val key: String? = null
    // Caller extras win; otherwise the fragment's defaults are used, even when the store belongs
    // to another owner.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = fragment.getKoinScope()
    return resolveViewModel(
      modelClass,
      store,
      key,
      extras,
      qualifier,
      scope,
      parameters
    )
  }
}
