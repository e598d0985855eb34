/*
 * Drives the splash address step. requestPopularCities shows the cached cities, then the loaded
 * ones. selectedLanguage saves the language, shows loading and asks for location permission;
 * granted or not, loadConfigForMyLocation locates the device and builds a query with matchUser 1,
 * with the position if locating succeeded. loadAppConfig builds a query for a picked city with
 * matchUser 0. Every query ends in requestSearchConfig, which drops null values, shows loading,
 * and on any result dismisses it and calls either loadConfigSuccess or the error dialog with the
 * filtered query for a retry.
 */
package com.ca.jalvabex.customer.app.splash.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.homev2.cache.HomeHotCitiesCacheUtil
import com.ca.jalvabex.customer.app.homev2.usecase.HomeHotCitiesUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequest
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigUseCaseV2
import com.ca.jalvabex.customer.app.splash.ChoiceAddressFragmentContact
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData

/**
 * 启动页选择地址：热门城市，以及按所选位置加载App配置（配置由 use case 保存）
 */
class ChoiceAddressPresenter : BasePresenter<ChoiceAddressFragmentContact.View>(),
    ChoiceAddressFragmentContact.Presenter {

    /**
     * Created lazily on first use and bound to lifecycleOwnerCompat, like searchConfigUseCase.
     */
    private val hotCitiesUseCase: HomeHotCitiesUseCase by lazy { HomeHotCitiesUseCase(lifecycleOwnerCompat) }

    private val searchConfigUseCase: SearchConfigUseCaseV2 by lazy {
        SearchConfigUseCaseV2(lifecycleOwnerCompat)
    }

    /**
     * Shows the cached cities at once, then the loaded ones.
     */
    override fun requestPopularCities() {
        // With no cached list the view gets only the loaded cities.
        HomeHotCitiesCacheUtil.getInstance().getCacheHotCitiesData()?.let {
            view?.onUpdatePopularCities(it)
        }
        hotCitiesUseCase.ktxSilentExecute2 {
            // Null when no address is held in memory; the request then carries no country code.
            request = ApplicationMemory.getInstance().address?.countryCode
            // Data-less responses are ignored, so the cached list shown above stays.
            onSuccess = { response ->
                response.data?.let { view?.onUpdatePopularCities(it) }
            }
        }
    }

    override fun selectedLanguage(context: Context?, languageType: String, fragmentManager: FragmentManager) {
        // The language is stored before the permission prompt, so it is kept whatever the prompt's
        // outcome.
        CacheManager.setLanguageType(context, languageType)
        view?.showLoading()
        FTPermissionManager().request(fragmentManager, LocationData(), object : OnRequestPermissionListener {
            override fun onSuccess(data: PermissionData) {
                loadConfigForMyLocation()
            }

            // A denied permission still goes on to locate; if locating fails the config loads
            // without a position.
            override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                loadConfigForMyLocation()
            }
        })
    }

    /**
     * Locating success gives {position, matchUser 1}; failure gives only {matchUser 1}.
     */
    private fun loadConfigForMyLocation() {
        MapBoxManager.getMyLocation(object : MapBoxManager.MapBoxLocationCompletedListener {
            override fun onLocationSuccess(lat: Double, lng: Double) {
                requestSearchConfig(SearchConfigRequest().apply {
                    location(lat, lng)
                    matchUser(1)
                }.toRequestMap())
            }

            override fun onLocationFailed() {
                requestSearchConfig(SearchConfigRequest().apply { matchUser(1) }.toRequestMap())
            }
        })
    }

    override fun loadAppConfig(
        context: Context?,
        lat: Double,
        lng: Double,
        cityName: String?,
        cityId: String?,
        locationState: Int?
    ) {
        requestSearchConfig(SearchConfigRequest().apply {
            location(lat, lng)
            matchUser(0)
            // Blank names and ids are skipped just like null ones.
            cityName?.takeIf { it.isNotBlank() }?.let { cityName(it) }
            cityId?.takeIf { it.isNotBlank() }?.let { cityId(it) }
            // locationState may be null; requestSearchConfig removes null values from the map.
            locationState(locationState)
        }.toRequestMap())
    }

    /**
     * Unset (null) parameters are left out of the request.
     */
    override fun requestSearchConfig(queryMap: Map<String, Any?>) {
        view?.showLoading()
        // For example {cityId: null, matchUser: 0} becomes {matchUser: 0}.
        val params = queryMap.filterValues { it != null }
        searchConfigUseCase.ktxSilentExecute2 {
            // The same filtered map is passed to the error dialog, so a retry through
            // requestSearchConfig repeats this exact request.
            request = params
            // Every branch dismisses the loading dialog first, so it never stays up after the
            // request ends.
            onSuccess = { response ->
                view?.dismissLoadingDialog()
                val data = response.data
                if (data != null) {
                    view?.loadConfigSuccess(data)
                } else {
                    // A success without data is handled as a failure and offers the retry.
                    view?.showLoadConfigErrorDialog(params)
                }
            }
            // API errors (no usable server answer) offer the same retry dialog.
            apiError = { _, _, _ ->
                view?.dismissLoadingDialog()
                view?.showLoadConfigErrorDialog(params)
            }
            // Business errors reported by the server are handled the same way.
            businessError = { _, _, _ ->
                view?.dismissLoadingDialog()
                view?.showLoadConfigErrorDialog(params)
            }
        }
    }
}
