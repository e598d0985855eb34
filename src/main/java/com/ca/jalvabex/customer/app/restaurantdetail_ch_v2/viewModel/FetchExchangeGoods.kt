/*
 * Adds a suspend helper on RestaurantGoodsViewModel that hands the exchange-goods request straight
 * to exchangeGoodsUseCase and returns its BaseResponse2 unchanged, with no mapping or error
 * handling.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponExchangeGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest

suspend fun RestaurantGoodsViewModel.fetchExchangeGoods(request: ExchangeGoodsRequest):
    BaseResponse2<CouponExchangeGoodsBean, ExtraData> {
    return exchangeGoodsUseCase.execute(request)
}
