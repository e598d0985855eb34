package com.ca.jalvabex.customer.app.homev2.view

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.customer.dao.cities.CityEntity

/**
 * 未开通城市首页
 */
interface UnOpenHomeView : IView {

    fun showLoading()

    fun hideLoading()

    fun onUpdatePopularCities(cityList: List<CityEntity>?)

    /**
     * The config for the newly chosen place has loaded.
     */
    fun onRequestSearchConfigSuccess(searchConfig: SearchConfigBeanV2)

    /**
     * The device's position is known (after the location permission was granted).
     */
    fun changeLocationAddress(latitude: Double, longitude: Double)
}
