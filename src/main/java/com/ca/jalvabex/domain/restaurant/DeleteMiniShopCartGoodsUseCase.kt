/*
 * Removes goods items from a cart by forwarding the cart id and item id list to the restaurant
 * repository; the response carries no body, typed Void.
 */
package com.ca.jalvabex.domain.restaurant

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository

import io.reactivex.Observable

/**
 * 删除购物车中的商品 (e.g. the goods that can no longer be ordered)
 */
class DeleteMiniShopCartGoodsUseCase(owner: LifecycleOwner?, private val repository: IRestaurantApiRepository) :
    LoadingNetUseCase<DeleteMiniShopCartGoodsRequest, Void, ExtraData>(owner) {

    override fun getObserver(request: DeleteMiniShopCartGoodsRequest): Observable<BaseResponse2<Void, ExtraData>> {
        // Neither value is checked: a null cart id, a null list or an empty list all reach the
        // repository unchanged.
        return repository.deleteMiniShopCartGoods(request.cartId, request.itemIds)
    }
}
