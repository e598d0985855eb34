/*
 * Second step of the address change: posts the change record id together with the order number to
 * updateOrderAddressCommit. The answer says whether a payment order for the price difference was
 * opened, since shouldPaymentOrder is true only when paymentOrderId is non-empty.
 */
package com.ca.jalvabex.customer.app.address_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address_v2.api.AddressV2ApiService
import com.ca.jalvabex.customer.app.address_v2.module.UpdateOrderAddressCommitResultBean
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

/**
 * Commits the address change the user confirmed (the change record UpdateAddressUseCase returned).
 */
class UpdateOrderAddressCommitUseCase(owner: LifecycleOwner?) :
    NetUseCase<UpdateOrderAddressCommitUseCase.Request, UpdateOrderAddressCommitResultBean, ExtraData>(owner) {

    override fun getObserver(request: Request?): Observable<BaseResponse2<UpdateOrderAddressCommitResultBean, ExtraData>> {
        return FTRetrofitClientV3.getService(AddressV2ApiService::class.java).updateOrderAddressCommit(request)
    }

    /**
     * updateRecordId belongs to the UpdateAddressResultBean returned for the same order; the
     * address page sends an empty string when it has none.
     */
    class Request(
        @SerializedName("updateRecordId")
        val updateRecordId: String?,
        @SerializedName("orderSn")
        val orderSn: String?
    ) : BaseRequest()
}
