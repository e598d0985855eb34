/*
 * Starts the fragment's coroutine collectors in two groups. One group covers page state and
 * effects, each handled by its own observer object. The other covers state rendered while visible:
 * the shop cart, the seckill countdown and request loading. Each collector runs in its own launch,
 * so a collect that never ends does not block the others. Cancelling the scope that was passed in
 * stops every collector started from it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.LoadingEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal fun GoodsListBaseFragment.launchPageStateCollectors(scope: CoroutineScope) {
  scope.launch { observePageState1() }
  scope.launch { observePageState2() }
  scope.launch { observePageState3() }
  scope.launch { observePageState4() }
  scope.launch { observePageState5() }
}

/**
 * Each call builds a new observer bound to this fragment, so repeated launches never share
 * observer state.
 */
private suspend fun GoodsListBaseFragment.observePageState1() = GoodsPageStateObserver(this).observe()
private suspend fun GoodsListBaseFragment.observePageState2() = RecommendGoodsStateObserver(this).observe()
private suspend fun GoodsListBaseFragment.observePageState3() = GoodsEffectObserver(this).observe()
private suspend fun GoodsListBaseFragment.observePageState4() = AddGoodsEffectObserver(this).observe()
private suspend fun GoodsListBaseFragment.observePageState5() = LoadingEffectObserver(this).observe()

internal fun GoodsListBaseFragment.launchVisibleStateCollectors(scope: CoroutineScope) {
  scope.launch {
    shopCartViewModel.shopCartState.collect { renderShopCart(it) }
  }
  scope.launch {
    // Nulls are skipped, so the renderer only receives real countdown values.
    pageViewModel.seckillCountDownState.filterNotNull().collect { renderSeckillCountDown(it) }
  }
  // Once a true arrives, dropWhile lets every later value through. For example, false, false,
  // true, false shows the loading once and then dismisses it.
  scope.launch {
    // Ignore the leading "not loading" values until the first request starts
    goodsViewModel.restaurantRequestLoading
      .dropWhile { !it }
      .collect { loadingEffect(if (it) LoadingEffect.ShowLoading else LoadingEffect.DismissLoading) }
  }
}
