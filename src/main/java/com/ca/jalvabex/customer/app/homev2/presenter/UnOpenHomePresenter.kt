/*
 * Drives a home screen's address and city selection by turning user choices into search-config
 * requests and feeding the results back to the view. Popular cities come from two sources: a cache
 * read on an IO thread (preloadCachePopularCities) and a network request keyed by the remembered
 * country code. Location access is requested first; only the success callback fetches coordinates,
 * which go to the view. Each change method shows loading, builds a parameter map with its own
 * location-state code and hands it to requestSearchConfig, whose completion hides loading. Every
 * view call goes through view?, so results arriving after detachment are dropped.
 */
package com.ca.jalvabex.customer.app.homev2.presenter

import android.Manifest
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.homev2.cache.HomeHotCitiesCacheUtil
import com.ca.jalvabex.customer.app.homev2.usecase.HomeHotCitiesUseCase
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeView
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigUseCaseV2
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.common.AppLinkEntity
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UnOpenHomePresenter : BasePresenter<UnOpenHomeView>(), UnOpenHomePresenterInterface {

    /**
     * Created on the first popular-cities request and reused by later ones.
     */
    private val hotCitiesUseCase by lazy { HomeHotCitiesUseCase(lifecycleOwnerCompat) }

    override fun attachView(view: UnOpenHomeView) {
        super.attachView(view)
    }

    override fun requestPopularCities() {
        // The silent variant shows no loading. The request is the country code of the cached
        // address, or null when no address is remembered.
        hotCitiesUseCase.ktxSilentExecute2 {
            request = ApplicationMemory.getInstance().address?.countryCode
            onSuccess = {
                view?.onUpdatePopularCities(it?.data as List<CityEntity>?)
            }
        }
    }

    override fun requestLocationPermission(activity: FragmentActivity) {
        // Asks for coarse and fine location together, with a dialog message. Only onSuccess is
        // overridden here, so a location fetch follows only a grant.
        FTPermissionManager().request(activity.supportFragmentManager, LocationData(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),activity.getString(R.string.address_location_permission_dialog_content)), object : OnRequestPermissionListener{
            override fun onSuccess(data: PermissionData) {
                requestLocation()
            }
        })
    }

    override fun requestLocation() {
        // The coordinates go straight to the view, which decides how to use them.
        MapBoxManager.getLocation(lifecycleOwnerCompat) { latitude, longitude ->
            view?.changeLocationAddress(latitude, longitude)
        }
    }

    override fun preloadCachePopularCities() {
        // Emits only when the cache holds data and never signals completion, so the view is
        // updated at most once per call. The empty error handler discards read failures.
        addSubscription(Observable.create<Any> {
            val cacheData =HomeHotCitiesCacheUtil.getInstance().getCacheHotCitiesData()
            cacheData?.let(it::onNext)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.onUpdatePopularCities(it as List<CityEntity>?)
        },{

        }))
    }


    /**
     * Shared by all five change methods through requestSearchConfig.
     */
    private val mSearchConfigUseCase by lazy { SearchConfigUseCaseV2(lifecycleOwnerCompat) }

    /**
     * [AddressCacheUtils.PARAM_KEY_LOCATION_STATE] 修改地址状态码：1.地址页切换地址; 2...地址搜索选中地址; 5...热门城市; 8...拖动地址
     */
    override fun changeShippingAddress(userAddressModel: UserAddressModel) {
        // A positive id marks a saved address. For example, id 42 sends addressId "42" and
        // matchUser 1, while id 0 sends a null addressId and matchUser 0. A blank placeId is sent
        // as null.
        view?.showLoading()
        val params = mutableMapOf(
            REQUEST_CONFIG_KEY_LAT to "${userAddressModel.latitude}",
            REQUEST_CONFIG_KEY_LNG to "${userAddressModel.longitude}",
            REQUEST_CONFIG_PLACE_ID to userAddressModel.placeId?.takeIf { it.isNotNullOrEmptyOrBlank() },
            AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_1.state,
            REQUEST_CONFIG_ADDRESS_ID to userAddressModel.id.takeIf { it > 0 }?.toString(),
            REQUEST_CONFIG_KEY_MATCH_USER to (userAddressModel.id.takeIf { it > 0 }?.let { 1 } ?: 0)
        )
        requestSearchConfig(params)
    }

    override fun changeCity(cityBean: CityBean) {
        // Builds the same keys and state code 5 as changeHotCity, from a CityBean. A blank city
        // name or id becomes null rather than an empty string.
        view?.showLoading()
        val params = mutableMapOf(
            REQUEST_CONFIG_KEY_LAT to "${cityBean.lat}",
            REQUEST_CONFIG_KEY_LNG to "${cityBean.lng}",
            REQUEST_CONFIG_KEY_MATCH_USER to 0,
            AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_5.state,
            REQUEST_CONFIG_KEY_CITY_NAME to cityBean.city?.takeIf { it.isNotNullOrEmptyOrBlank() },
            REQUEST_CONFIG_KEY_CITY_ID to cityBean.cityId?.takeIf { it.isNotNullOrEmptyOrBlank() },
        )
        requestSearchConfig(params)
    }

    /**
     *  替换地址
     */
    override fun changeSearchAddress(searchModel: AddressSearchModel) {
        view?.showLoading()
        // A missing location falls back to "0" for both coordinates. The lat and lon values are
        // used as they are, without the string template the other builders apply.
        val lat = searchModel.location?.lat ?: "0"
        val lng = searchModel.location?.lon ?: "0"
        val params = mutableMapOf(
            REQUEST_CONFIG_KEY_LAT to lat,
            REQUEST_CONFIG_KEY_LNG to lng,
            REQUEST_CONFIG_KEY_MATCH_USER to 0,
            AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_2.state,
            REQUEST_CONFIG_PLACE_ID to searchModel.placeId?.takeIf { it.isNotNullOrEmptyOrBlank() }
        )
        requestSearchConfig(params)
    }

    override fun changeLocation(location: LatLngCompat) {
        view?.showLoading()
        // The coordinates are put into the map without conversion. The state code 8 marks a
        // dragged position, and no place or city keys are sent.
        val latString = location.latitude
        val lngString = location.longitude
        val params = mutableMapOf(
            REQUEST_CONFIG_KEY_LAT to latString,
            REQUEST_CONFIG_KEY_LNG to lngString,
            REQUEST_CONFIG_KEY_MATCH_USER to 0,
            AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_8.state,
        )
        requestSearchConfig(params)
    }

    override fun changeHotCity(cityEntity: CityEntity) {
        // Same parameters as changeCity, but read from a CityEntity taken from the popular-cities
        // list.
        view?.showLoading()
        val params = mutableMapOf(
            REQUEST_CONFIG_KEY_LAT to "${cityEntity.lat}",
            REQUEST_CONFIG_KEY_LNG to "${cityEntity.lng}",
            REQUEST_CONFIG_KEY_MATCH_USER to 0,
            AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_5.state,
            REQUEST_CONFIG_KEY_CITY_NAME to cityEntity.city?.takeIf { it.isNotNullOrEmptyOrBlank() },
            REQUEST_CONFIG_KEY_CITY_ID to cityEntity.cityId?.takeIf { it.isNotNullOrEmptyOrBlank() },
        )
        requestSearchConfig(params)
    }

    /**
     * The checks run in priority order and each one returns. An NFC link is handled before a
     * Jalvabex order link, and only then is the address link considered. A null flag counts as
     * false because of the == true test.
     */
    override fun dealDeepLink(activity: FragmentActivity, deepLinkEntity: AppLinkEntity?) {
        // With no link, nothing is shown.
        if (deepLinkEntity == null) {
            return
        }
        if (deepLinkEntity.isNFCLink == true) {
            LinkSkipHelper.getInstants().showNfcLinkDialogCompat(activity, deepLinkEntity)
            return
        }
        if (deepLinkEntity.isJalvabexOrderAppLink == true) {
            LinkSkipHelper.getInstants()
                .showAppLinksJalvabexOrderParseDialog(activity, deepLinkEntity.link)
            return
        }
        // Reached only when neither flag is true. If the entity also has no address, no dialog
        // appears.
        val appLinkAddress = deepLinkEntity.appLinkAddress
        if (appLinkAddress != null) {
            LinkSkipHelper.getInstants().showChangeAddressDialog(
                activity,
                appLinkAddress,
                deepLinkEntity.link,
                true
            )
        }
    }

    private fun requestSearchConfig(params: Map<String, Any?>) {
        // Not the silent variant. Every change method calls showLoading first and relies on
        // completer to hide it again.
        mSearchConfigUseCase.ktxExecute2 {
            request = params
            onSuccess = {
                (it?.data as SearchConfigBeanV2?)?.let {
                    view?.onRequestSearchConfigSuccess(it)
                }

            }
            completer = {
                view?.hideLoading()
            }
        }
    }

    /**
     * Keys of the search-config request map. Keys whose value was filtered to null are still kept
     * in the map with a null value.
     */
    companion object {
        private const val REQUEST_CONFIG_KEY_LAT = "lat"
        private const val REQUEST_CONFIG_KEY_LNG = "lng"
        private const val REQUEST_CONFIG_PLACE_ID = "placeId"
        private const val REQUEST_CONFIG_KEY_CITY_NAME = "cityName"
        private const val REQUEST_CONFIG_KEY_CITY_ID = "cityId"
        private const val REQUEST_CONFIG_KEY_MATCH_USER = "matchUser"
        private const val REQUEST_CONFIG_ADDRESS_ID = "addressId"
    }
}
