/*
 * Checks whether an order's contact details may still be changed, sending orderSn and businessType
 * to the order repository; the body is typed Any.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * 检查订单是否可以修改联系方式
 */
class UpdateContactCheckUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<UpdateContactCheckRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: UpdateContactCheckRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // Unlike orderSn, which falls back to an empty string, businessType is passed on as it is,
        // null included.
        return repository.checkUpdateContact(request.orderSn ?: "", request.businessType)
    }
}
