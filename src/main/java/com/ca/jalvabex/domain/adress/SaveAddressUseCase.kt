/*
 * Saves an address through the repository and returns a pair: the saved address converted into the
 * user address model, and the ambiguous address suggestions from the server. convertResponse
 * copies the code and message, but not extra_data, and builds the pair from the
 * SaveAddressResponse payload. Either element of the pair can be null when the payload or its
 * field is missing. Callers can compare the response code with the companion constants, which name
 * server results for a bad address, a bad mobile number, an address outside the delivery range and
 * a similar existing address.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.SaveAddressResponse
import com.ca.jalvabex.model.address.SavedAddressModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.user.UserAddressModel
import io.reactivex.Observable

class SaveAddressUseCase constructor(
  owner: LifecycleOwner?,
  val repository: AddressApiRepository
) :
    LoadingNetUseCase<SaveAddressRequest, Pair<UserAddressModel?, List<AddressSearchModel>?>, ExtraData>(owner) {
    companion object{
        const val ERROR_ADDRESS = 30101
        const val ERROR_MOBILE = 30102
        const val ERROR_OUT_RANGE = 30103 //地址超出配送范围
        const val ERROR_ADDRESS_SIMILAR = 30104 //地址重复 去修改
    }
    override fun getObserver(request: SaveAddressRequest): Observable<BaseResponse2<Pair<UserAddressModel?, List<AddressSearchModel>?>, ExtraData>> {
        return repository.saveAddress(request)
            .map {
                convertResponse(it)
            }

    }

    private fun convertResponse(it: BaseResponse2<out Any, ExtraData>): BaseResponse2<Pair<UserAddressModel?, List<AddressSearchModel>?>, ExtraData> {
        val response = BaseResponse2<Pair<UserAddressModel?, List<AddressSearchModel>?>, ExtraData>()
        response.code = it.code
        response.message = it.message
        // The payload is cast to SaveAddressResponse for each element; a null payload yields the
        // pair (null, null).
        val data = convertUserAddressModel((it.data  as SaveAddressResponse?)?.addressVo)
        response.data = Pair(data,(it.data  as SaveAddressResponse?)?.ambiguityAddress )
        return response
    }

    /**
     * Copies field by field from the saved form into the user address model; returns null when
     * data is null.
     */
    private fun convertUserAddressModel(data: SavedAddressModel?): UserAddressModel? {
        if (null != data) {
            val model = UserAddressModel()
            // Ids arrive as text: null or non-numeric text becomes 0, so "42" gives 42 and "4x"
            // gives 0; wechat_id follows the same rule with Int.
            model.id = data.id?.toLongOrNull() ?: 0
            model.name = data.name
            model.wechat_id = data.wechatId?.toIntOrNull() ?: 0
            model.mobile = data.mobile
            model.mobileCountryCode = data.mobileCountryCode
            model.mobileCountryName = data.mobileCountryName

            model.isOther = data.isOther
            model.ownerMobile = data.ownerMobile
            model.ownerMobileCountryCode = data.ownerMobileCountryCode
            model.ownerMobileCountryName = data.ownerMobileCountryName

            model.full_address = data.fullAddress
            model.detailAddress = data.detailAddress
            model.businessAddress = data.businessAddress
            model.placeId = data.placeId
            model.addressNote = data.addressNote
            model.unitnumber = data.unitNumber
            model.buzzcode = data.buzzCode

            // A null longitude or latitude becomes 0.0.
            model.longitude = data.longitude?.toDouble() ?: 0.0
            model.latitude = data.latitude?.toDouble() ?: 0.0

            return model
        }
        return null
    }
}
