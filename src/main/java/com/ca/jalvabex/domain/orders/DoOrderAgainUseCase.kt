/*
 * Places the same order again. Its request type is the nested OrderAgainRequest of the
 * order-detail package's DoOrderAgainUseCase, and its result is that package's
 * OrderAgainResultBean.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean
import com.ca.jalvabex.customer.app.orderdetail.usecase.DoOrderAgainUseCase.OrderAgainRequest

import io.reactivex.Observable

/**
 * 再来一单
 */
class DoOrderAgainUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<OrderAgainRequest, OrderAgainResultBean, ExtraData>(owner) {

    override fun getObserver(request: OrderAgainRequest): Observable<BaseResponse2<OrderAgainResultBean, ExtraData>> {
        // The request goes to the repository as one object; no field is checked or defaulted in
        // this class.
        return repository.doOrderAgain(request)
    }
}
