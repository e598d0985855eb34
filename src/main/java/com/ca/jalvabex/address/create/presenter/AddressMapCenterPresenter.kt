/*
 * Looks up addresses around a map center point and routes the result to the view.
 * getLocationAndSearchAddressList shows loading, then tries the view's location delegate. Whether
 * there is no delegate, the lookup succeeds or it fails, it ends in queryMapCenterAddressList,
 * with the user position or null. That method runs one request through a shared, lazily built use
 * case and sends the list to the first-page or load-more callback.
 */
package com.ca.jalvabex.address.create.presenter

import ca.jalvabex.android.address.R
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.address.create.contact.AddressMapCenterContact
import com.ca.jalvabex.address.create.view.activity.AddressMapLatLngAction
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.QueryAddressByLatLngUseCase
import com.ca.jalvabex.domain.adress.request.QueryAddressByLatLngRequest
import com.ca.jalvabex.model.address.AddressSearchListItemType
import com.ca.jalvabex.model.address.AddressSearchMapCenterType
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.jalvabex.ca.map.model.LatLngCompat

class AddressMapCenterPresenter : BasePresenter<AddressMapCenterContact.View>(),
    AddressMapCenterContact.Presenter {
    private val addressApiRepository by lazy {
        AddressApiRepositoryImpl()
    }
    /**
     * Built on the first query rather than at construction, then reused by every later call; it
     * takes lifecycleOwnerCompat from BasePresenter.
     */
    private val queryAddressByLatLngUseCase by lazy {
        QueryAddressByLatLngUseCase(lifecycleOwnerCompat, addressApiRepository)
    }

    override fun getLocationAndSearchAddressList(
        latLng: LatLngCompat,
        requestAction: AddressMapLatLngAction,
        searchType: Int,
        oldData: List<MultiTypeItemData<*>>?
    ) {
        // Loading shown here is hidden only by setOnFinish in queryMapCenterAddressList, so every
        // branch below has to reach that query.
        view?.displaySearchLoading()
        val locationDelegate = view?.getLocationDelegate()
        if (locationDelegate == null) {
            //无定位代理，传空经纬度，请求接口
            queryMapCenterAddressList(latLng, null, requestAction, searchType, oldData)
            return
        }
        // Both lambdas run the same query and differ only in whether userLatLng is set.
        locationDelegate.getLastLocation({ latitude, longitude ->
            //定位成功
            val userLatLng = LatLngCompat(latitude, longitude)
            queryMapCenterAddressList(latLng, userLatLng, requestAction, searchType, oldData)
        }, {
            //定位失败，传空经纬度，请求接口
            queryMapCenterAddressList(latLng, null, requestAction, searchType, oldData)
        })
    }

    override fun queryMapCenterAddressList(
        latLng: LatLngCompat,
        userLatLng: LatLngCompat?,
        requestAction: AddressMapLatLngAction,
        searchType: Int,
        oldData: List<MultiTypeItemData<*>>?
    ) {
        // dispose is called on the shared use case before each new execution, so every query
        // reuses one instance.
        queryAddressByLatLngUseCase.dispose()
        queryAddressByLatLngUseCase.ktxExecute2Inner(execute = {
            setRequest(
                QueryAddressByLatLngRequest(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    type = searchType,
                    action = requestAction.action,
                    oldData = oldData,
                    userLatitude = userLatLng?.latitude,
                    userLongitude = userLatLng?.longitude
                )
            )
            setOnSuccess { response ->
                response?.data?.let { list ->
                    if (list.isNotEmpty()) {
                        // POINTER goes to onQueryAddressListSuccess and any other searchType goes
                        // to onLoadMoreAddressListSuccess. loadMoreFinish then gets false only
                        // when the last item is NOT_FOUND_ITEM_TYPE; for example, a three-item
                        // list that ends in a not-found item stops further paging.
                        if (searchType == AddressSearchMapCenterType.POINTER.type) {
                            view?.onQueryAddressListSuccess(list)
                        } else {
                            view?.onLoadMoreAddressListSuccess(list)
                        }
                        //最后一个 item 为「未找到」类型时不再加载更多
                        view?.loadMoreFinish(list[list.lastIndex].type != AddressSearchListItemType.NOT_FOUND_ITEM_TYPE.type)

                        // Returning skips the empty view below, so that view is reached only when
                        // data is null or an empty list.
                        return@setOnSuccess
                    }
                }
                //后端没有返回数据，提示为空
                view?.showEmptyView(R.string.address_detail_search_result_empty, true)
            }
            setBizCommonToast {
                //code == 1243, 超出配送范围，显示不可用的样式
                it != API_BIZ_ERROR_CODE
            }
            setBusinessError { code, _, _ ->
                /*
                    1.直接重写businessError方法，不执行框架处理
                    2.判断错误码，展示「超出配送范围」的空页面文案样式
                */
                when (code) {
                    // setBizCommonToast above returns false only for this code. Here showEmptyView
                    // gets false as its second argument, where the no-data case passes true; any
                    // other code changes nothing in the view.
                    API_BIZ_ERROR_CODE -> {
                        view?.showEmptyView(R.string.address_detail_search_result_available_area, false)
                    }
                }
            }
            setOnFinish {
                // Pairs with the displaySearchLoading call made before the location lookup.
                view?.dismissSearchLoading()
            }
        })
    }

    companion object {
        private const val API_BIZ_ERROR_CODE = 1243
    }
}
