/*
 * First step of moving an order to another address: sends the order number and the chosen address
 * id to updateOrderAddress and yields an UpdateAddressResultBean. Its updateRecordId is what the
 * later UpdateOrderAddressCommitUseCase request must name.
 */
package com.ca.jalvabex.customer.app.address_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.address_v2.api.AddressV2ApiService
import com.ca.jalvabex.customer.app.address_v2.module.UpdateAddressResultBean
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

/**
 * Asks to move an order to another address; the answer says whether the change costs extra.
 */
class UpdateAddressUseCase(owner: LifecycleOwner?) :
    NetUseCase<UpdateAddressUseCase.Request, UpdateAddressResultBean, ExtraData>(owner) {

    override fun getObserver(request: Request?): Observable<BaseResponse2<UpdateAddressResultBean, ExtraData>> {
        return FTRetrofitClientV3.getService(AddressV2ApiService::class.java).updateOrderAddress(request)
    }

    /**
     * Serialized as orderSn and addressId; the address page fills addressId with the string form
     * of the tapped list item's id.
     */
    class Request(
        @SerializedName("orderSn")
        val orderSn: String?,
        @SerializedName("addressId")
        val addressId: String?
    ) : BaseRequest()
}
