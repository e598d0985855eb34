/*
 * Runs keyword-based address suggestion searches for the view. The entry method first asks the
 * view's location delegate for the last known location. Either way it ends in
 * requestAssociationAddress, which sends the keyword, search coordinates, country code and page
 * source, adding device coordinates only when a location was obtained. A non-empty result list
 * goes to displayAssociationAddressList, every other outcome shows the empty view, and onFinish
 * reports the search as finished.
 */
package com.ca.jalvabex.address.change.presenter

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.address.change.AssociationAddressContact
import com.ca.jalvabex.domain.adress.QueryAddressByKeyWordUseCase
import com.ca.jalvabex.model.address.AddressSearchResponse
import com.ca.jalvabex.model.address.request.QueryAddressByKeyWordRequest
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 选择地址的联想地址列表功能MVP的Presenter
 */
open class AssociationAddressPresenter : SearchAddressLogicPresenter<AssociationAddressContact.View>(),
    AssociationAddressContact.Presenter {

    /**
     * Built lazily on first search from the inherited lifecycleOwnerCompat and repository.
     */
    private val queryAddressByKeyWordUseCase: QueryAddressByKeyWordUseCase by lazy {
        QueryAddressByKeyWordUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    override fun getLocationAndQueryAssociationAddress(
        keyword: String,
        latLngCompat: LatLngCompat,
        countryCode: String?,
        pageSource: String?
    ) {
        // When this safe-call chain yields null, for example with no view or no delegate, the
        // elvis branch below still runs the search without device coordinates.
        view?.locationDelegate?.getLastLocation({ lat, lng ->
            //获取到位置信息
            requestAssociationAddress(
                keyword,
                latLngCompat,
                countryCode,
                pageSource,
                LatLngCompat(lat, lng)
            )
        }) { //获取最后一次缓存位置失败
            // A failed location read does not block the search; it only drops the device
            // coordinates.
            requestAssociationAddress(keyword, latLngCompat, countryCode, pageSource)
        } ?: requestAssociationAddress(keyword, latLngCompat, countryCode, pageSource)
    }

    /**
     * userLngCompat defaults to null, so its latitude and longitude are sent as null unless a
     * location was found.
     */
    private fun requestAssociationAddress(
        keyword: String,
        latLngCompat: LatLngCompat,
        countryCode: String?,
        pageSource: String?,
        userLngCompat: LatLngCompat? = null
    ) {
        queryAddressByKeyWordUseCase.ktxExecute2Inner(UseCaseExecuteOption<QueryAddressByKeyWordRequest, AddressSearchResponse, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = QueryAddressByKeyWordRequest(
                latLngCompat.latitude,
                latLngCompat.longitude,
                keyword,
                countryCode,
                pageSource,
                userLngCompat?.latitude,
                userLngCompat?.longitude
            )
            // takeIf turns an empty list into null, so missing data and zero results both end in
            // displayEmptyView.
            onSuccess = { response ->
                val dataList = response?.data?.addressList?.takeIf { it.isNotEmpty() }
                if (dataList != null) {
                    view?.displayAssociationAddressList(dataList)
                } else {
                    view?.displayEmptyView()
                }
            }
            // API errors and business errors are treated alike: the view just shows its empty
            // state.
            apiError = { _, _, _ ->
                view?.displayEmptyView()
            }
            businessError = { _, _, _ ->
                view?.displayEmptyView()
            }
            onFinish = {
                view?.onSearchFinished()
            }
        })
    }
}
