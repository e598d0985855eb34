/*
 * Passes every loading effect unchanged to the fragment's loadingEffect method, one at a time in
 * emission order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.LoadingEffect
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingEffectCollector(
  private val fragment: GoodsListBaseFragment,
) :
  FlowCollector<LoadingEffect> {

  override suspend fun emit(value: LoadingEffect) {
    fragment.loadingEffect(value)
  }
}
