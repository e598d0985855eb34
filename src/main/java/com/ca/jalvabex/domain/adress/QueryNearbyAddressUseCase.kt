/*
 * Loads addresses near a latitude and longitude and turns them into display models: a nearby-title
 * entry followed by one entry per address. getObserver chains the repository call into
 * buildNearbyResponse, which builds a fresh response carrying the success code. A null or empty
 * result gives null data rather than a list holding only the title. An error from the request or
 * from the mapping reaches the subscriber as an empty success-coded response instead of an error.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.UserLocationAddressTypeModelDelegate
import com.ca.jalvabex.model.address.UserLocationTypeModel
import io.reactivex.Observable

/**
 * 获取附近用户感兴趣的地址
 */
class QueryNearbyAddressUseCase constructor(
    owner: LifecycleOwner,
   private val repository: AddressApiRepositoryImpl
) : LoadingNetUseCase<QueryNearbyAddressRequest, List<UserLocationTypeModel<*>>, ExtraData>(owner) {
    override fun getObserver(request: QueryNearbyAddressRequest): Observable<BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>> {
        return repository.queryNearbyAddress(request.lat, request.lon)
            .map { obj -> buildNearbyResponse(obj) }
            .onErrorReturn {
                val resp = BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>()
                resp.code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
                resp
            }
    }

    /**
     * Only the payload of obj is read; its code, message and extra_data are not carried over, so
     * the returned code is the success code whatever obj held.
     */
    private fun buildNearbyResponse(obj: BaseResponse2<*, ExtraData>): BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData> {
        val response = BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>()
        response.code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
        val nearby = obj.data as List<AddressSearchModel>?
        val rets = if (nearby != null && nearby.isNotEmpty()) {
            mutableListOf<UserLocationTypeModel<*>>().also {
                it.add(getNearByTitleModel())
                val models = nearby.map { getNearByAddress(it) }
                it.addAll(models)
            }
        } else {
            // Null rather than an empty list, so no title entry is shown when nothing is nearby.
            null
        }
        response.data = rets
        return response
    }

    private fun getNearByTitleModel(): UserLocationTypeModel<*> {
        return UserLocationAddressTypeModelDelegate.ofNearbyTitle()
    }

    private fun getNearByAddress(address: AddressSearchModel): UserLocationTypeModel<AddressSearchModel> {
        return UserLocationAddressTypeModelDelegate.ofNearbyAddress(address)
    }
}
