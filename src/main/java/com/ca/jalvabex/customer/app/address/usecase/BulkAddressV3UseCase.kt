/*
 * Network use case for the bulk address list. getObserver maps the request's three fields onto
 * BulkAddressService.queryBulkAddressList through FTRetrofitClientV3, and the returned Observable
 * carries the BaseResponse2 holding a BulkAddressListModel.
 */
package com.ca.jalvabex.customer.app.address.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address.api.BulkAddressService
import com.ca.jalvabex.customer.app.address.model.BulkAddressListModel

import io.reactivex.Observable

/**
 * 拼单收货地址列表
 */
class BulkAddressV3UseCase(owner: LifecycleOwner?) :
    NetUseCase<BulkAddressRequest, BulkAddressListModel, ExtraData>(owner) {

    /**
     * A null request asks without sn or position.
     */
    override fun getObserver(request: BulkAddressRequest?): Observable<BaseResponse2<BulkAddressListModel, ExtraData>> {
        // Each field goes into the query as it is; no defaults are filled in here.
        return FTRetrofitClientV3.getService(BulkAddressService::class.java)
            .queryBulkAddressList(request?.bulkDeliverySn, request?.latitude, request?.longitude)
    }
}
