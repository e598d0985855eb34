/*
 * Declares what the unopened-city page asks of its presenter. It covers the popular cities, which
 * the page loads from the cache and then from the network, and the location permission and
 * position. Each change method takes one kind of newly chosen place: a saved address, a city, a
 * search result, a device position or a popular city.
 */
package com.ca.jalvabex.customer.app.homev2.presenter

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeView
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.common.AppLinkEntity
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 未开通城市首页：热门城市、定位，以及切换到其他地址/城市后重新加载App配置
 */
interface UnOpenHomePresenterInterface : IPresenter<UnOpenHomeView> {

    fun requestPopularCities()

    fun preloadCachePopularCities()

    fun requestLocationPermission(activity: FragmentActivity)

    fun requestLocation()

    fun changeShippingAddress(userAddressModel: UserAddressModel)

    fun changeCity(cityBean: CityBean)

    fun changeSearchAddress(searchModel: AddressSearchModel)

    fun changeLocation(location: LatLngCompat)

    fun changeHotCity(cityEntity: CityEntity)

    /**
     * Handles the link the page was opened with (NFC, order or address links).
     */
    fun dealDeepLink(activity: FragmentActivity, deepLinkEntity: AppLinkEntity?)
}
