/*
 * Fetches the IM and phone contact details for an order; the String request is the order sn.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.MutableCallInfoModel

import io.reactivex.Observable

/**
 * 获取订单的im/电话联系信息; the request is the order sn
 */
class IMInfoUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, MutableCallInfoModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<MutableCallInfoModel, ExtraData>> {
        // The sn is passed unchanged, and the repository's MutableCallInfoModel response is
        // returned without mapping.
        return repository.getIMInfo(request)
    }
}
