/*
 * Loads one page of the big shopping cart from the restaurant repository, sending only the page
 * number of a QueryMaxCartRequest.
 */
package com.ca.jalvabex.domain.restaurant.maxshoppingcart

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean
import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.request.QueryMaxCartRequest

import io.reactivex.Observable

/**
 * 查询九宫格购物车数据 (one page)
 */
class QueryMaxShoppingCartListUseCase(
    owner: LifecycleOwner?,
    private val repository: IRestaurantApiRepository
) : LoadingNetUseCase<QueryMaxCartRequest, MaxShoppingCartBean, ExtraData>(owner) {

    /**
     * The explicit public visibility lets code outside the use case hierarchy call getObserver to
     * obtain the page's Observable directly.
     */
    public override fun getObserver(request: QueryMaxCartRequest): Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>> {
        // pageNum is a non-null Int, so it needs no default, and it is sent without any range
        // check.
        return repository.queryMaxShoppingCartList(request.pageNum)
    }
}
