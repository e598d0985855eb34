/*
 * Fetches the addresses at a coordinate from the repository and turns each reply into a list of
 * multi-type UI rows. The reply's code and message are copied into a new response. getObserver
 * passes the reply's data through convertSearchAddressUiList, which wraps each address as a normal
 * row and may append a not-found row. When the request carries rows already shown, the result then
 * goes through convertMoreSearchAddressUiList, which drops address rows with a blank placeId and
 * address rows whose placeId is already on screen. Rows that are not addresses pass through
 * unchanged.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.domain.adress.request.QueryAddressByLatLngRequest
import com.ca.jalvabex.model.address.AddressSearchListItemType
import com.ca.jalvabex.model.address.AddressSearchMapCenterType
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.AddressSearchResponse
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import io.reactivex.Observable

class QueryAddressByLatLngUseCase constructor(
    lifecycleOwner: LifecycleOwner,
    private val repository: AddressApiRepository
) : NetUseCase<QueryAddressByLatLngRequest, List<MultiTypeItemData<*>>, ExtraData>(
    lifecycleOwner
) {
    /**
     * A new BaseResponse2 is built for each emission. If the reply's data is null, the result is
     * either an empty list or a list holding only the not-found row.
     */
    override fun getObserver(request: QueryAddressByLatLngRequest): Observable<BaseResponse2<List<MultiTypeItemData<*>>, ExtraData>> {
        return  repository.queryAddressByLatLng(
            request.lat,
            request.lon,
            request.cityCenterSearchType,
            request.requestAction,
            request.userLat,
            request.userLon
        ).map {
            BaseResponse2<List<MultiTypeItemData<*>>, ExtraData>().also { response2 ->
                response2.code = it.code
                response2.message = it.message
                //列表的基础数据
                var uiList = convertSearchAddressUiList(
                    it.data,
                    request.cityCenterSearchType
                )
                //列表的翻页数据
                if(request.addressList?.isNotEmpty() == true) {
                    //去重
                    uiList = convertMoreSearchAddressUiList(
                        uiList,
                        request.addressList
                    )
                }
                //更新地址数据
                response2.data = uiList
            }
        }
    }

    private fun convertMoreSearchAddressUiList(
        newData: List<MultiTypeItemData<*>>,
        oldData: List<MultiTypeItemData<*>>
    ): List<MultiTypeItemData<*>> {
        // Only old rows holding an AddressSearchModel with a non-blank placeId add an id to this
        // set. All other old rows contribute nothing.
        val existingPlaceIds = oldData.mapNotNull { item ->
            val data = item.data
            if (data is AddressSearchModel) {
                var placeId = data.placeId
                if (placeId.isNotNullOrEmptyOrBlank()) {
                    placeId
                } else {
                    null
                }
            } else {
                null
            }
        }.toSet()

        // Holds the (type, placeId) pairs kept so far on this page, so repeats within the new page
        // are dropped too, because add returns false for a pair already present. Example: new rows
        // A, B, A against old rows containing B keep only the first A.
        val added = mutableSetOf<Pair<Any?, String?>>()

        return newData.filter { item ->
            val data = item.data
            val placeId: String?
            when (data) {
                is AddressSearchModel -> {
                    placeId = data.placeId
                    val isNotNullOrEmptyOrBlank =
                        placeId.isNotNullOrEmptyOrBlank()
                    isNotNullOrEmptyOrBlank
                            && placeId !in existingPlaceIds
                            && added.add(Pair(item.type, placeId))
                }


                else -> {
                    // Rows whose data is not an AddressSearchModel, including the null-data
                    // not-found row, are always kept.
                    true
                }
            }

        }
    }

    /**
     * The not-found row is appended only when hasNext is not true, which includes a null response.
     * For the MORE search type it is always appended; for other types only if at least one address
     * was added. Example: a null response yields one not-found row for MORE and an empty list
     * otherwise.
     */
    private fun convertSearchAddressUiList(addressSearchResponse: AddressSearchResponse?, searchCityType: Int): List<MultiTypeItemData<*>> {
        val addressList = mutableListOf<MultiTypeItemData<*>>()
        addressSearchResponse?.addressList?.forEach {
            addressList.add(
                MultiTypeItemData(
                    AddressSearchListItemType.NORMAL_ITEM_TYPE.type,
                    it
                )
            )
        }
        if(addressSearchResponse?.hasNext != true) {//没有更多数据时在末尾追加无数据项
            if(searchCityType == AddressSearchMapCenterType.MORE.type) {
                //额外添加一个搜索无数据的数据
               addressList.add(
                   MultiTypeItemData(AddressSearchListItemType.NOT_FOUND_ITEM_TYPE.type, null)
               )
            } else if(addressList.isNotEmpty()) {
                addressList.add(
                    MultiTypeItemData(AddressSearchListItemType.NOT_FOUND_ITEM_TYPE.type, null)
                )
            }
        }
        return addressList
    }
}
