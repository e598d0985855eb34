/*
 * Fetches the user's saved addresses for a location and country and shapes them into display
 * models: a title entry, up to MIN_COUNT address entries and, when there are more, one expand
 * entry holding the rest. When no user is logged in, a success-coded response with no data is
 * returned at once and no request is made. convertResponse keeps the server's code, message and
 * extra_data and replaces only the payload.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.request.QueryUserAddressListRequest
import com.ca.jalvabex.model.address.UserAddressExpandModel
import com.ca.jalvabex.model.address.UserLocationAddressTypeModelDelegate
import com.ca.jalvabex.model.address.UserLocationTypeModel
import com.ca.jalvabex.model.user.UserAddressModel
import io.reactivex.Observable

class QueryUserAddressListUseCase
constructor(owner: LifecycleOwner, private val repository: AddressApiRepositoryImpl) : NetUseCase<QueryUserAddressListRequest, List<UserLocationTypeModel<*>>, ExtraData>(owner) {
    override fun getObserver(request: QueryUserAddressListRequest?): Observable<BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>> {
        // The login check runs each time getObserver builds the stream, before any repository
        // call.
        if (!UserInfoHolder.getmInstance().isLogin) {
            val response = BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>()
            response.code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
            return Observable.just(response)
        }
        // request may be null; then lat, lng and countryCode are all passed to the repository as
        // null.
        return repository.queryUserAddressList(request?.lat, request?.lng, request?.countryCode).map { convertResponse(it) }
    }

    private fun convertResponse(it: BaseResponse2<out Any, ExtraData>): BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData> {
        val resp = BaseResponse2<List<UserLocationTypeModel<*>>, ExtraData>()
        resp.code = it.code
        resp.extra_data = it.extra_data
        resp.message = it.message
        val resultDatas = it.data as List<UserAddressModel>?
        val rets = if (resultDatas != null && resultDatas.isNotEmpty()) {
            val data = resultDatas.map {
                UserLocationAddressTypeModelDelegate.ofUserAddress(it)
            }
            // 超过MIN_COUNT条时，其余地址收进展开项
            mutableListOf<UserLocationTypeModel<*>>().also {
                it.add(UserLocationAddressTypeModelDelegate.ofUserAddressTitle())
                // Worked example: 3 addresses give title plus 3 entries; 6 addresses give title,
                // the first 4, then one expand entry holding addresses 5 and 6.
                if (data.size <= MIN_COUNT) {
                    it.addAll(data)
                } else {
                    // subList returns views backed by data, and the expand model keeps the view of
                    // the remaining items.
                    it.addAll(data.subList(0, MIN_COUNT))
                    it.add(
                            UserLocationAddressTypeModelDelegate.ofUserAddressExpand(
                                UserAddressExpandModel(false, data.subList(MIN_COUNT, data.size))))
                }
            }
        } else {
            // A null or empty list gives null data with no title entry.
            null
        }
        resp.data = rets
        return resp
    }

    companion object {
        /**
         * Number of addresses listed directly before the remainder is folded into the expand
         * entry.
         */
        private const val MIN_COUNT = 4
    }


}
