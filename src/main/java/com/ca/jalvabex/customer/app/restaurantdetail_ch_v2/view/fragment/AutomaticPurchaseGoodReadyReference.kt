/*
 * Wraps the fragment's onAutomaticPurchaseGoodReady as a bound two-argument function of goods
 * details and optional counts, so it can be passed where a Function2 is expected.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AutomaticPurchaseGoodReadyReference(receiver: Any) :
  FunctionReferenceImpl(
    2,
    receiver,
    GoodsListBaseFragment::class.java,
    "onAutomaticPurchaseGoodReady",
    "onAutomaticPurchaseGoodReady(Lcom/ca/jalvabex/model/good/GoodsDetailsBean;[I)V",
    0
  ),
  Function2<GoodsDetailsBean, IntArray?, Any?> {
  /**
   * Casts the bound receiver back to the fragment; a receiver of any other type throws
   * ClassCastException.
   */
  override fun invoke(goodsDetails: GoodsDetailsBean, counts: IntArray?) {
    (receiver as GoodsListBaseFragment).onAutomaticPurchaseGoodReady(goodsDetails, counts)
  }
}
