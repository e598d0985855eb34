/*
 * Holds the state that the change-address page and its fragments share, as two LiveData. The
 * setters replace the whole pair or triple, and observers of the read-only views receive each new
 * value. Despite their post prefix, the setters assign value directly, so they must be called on
 * the main thread.
 */
package com.ca.jalvabex.address.change.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 选择地址页与其中各 fragment 共享的状态：目标城市的位置，以及搜索框输入的关键字
 */
class ChangeAddressViewModel : ViewModel() {

    /**
     * This is the target city's position with its country code. It has no value until the first
     * postTargetCityLatLng.
     */
    private val targetCityLatLng = MutableLiveData<Pair<LatLngCompat, String?>>()

    /**
     * Every part of the triple may be null, including the keyword itself.
     */
    private val keywordChange = MutableLiveData<Triple<String?, LatLngCompat?, String?>>()

    /** 目标城市的位置与国家码 */
    val targetCityLatLngLiveData: LiveData<Pair<LatLngCompat, String?>>
        get() = targetCityLatLng

    /** 搜索关键字、搜索所在位置与国家码 */
    val keywordChangeLiveData: LiveData<Triple<String?, LatLngCompat?, String?>>
        get() = keywordChange

    fun postTargetCityLatLng(latLng: LatLngCompat, countryCode: String?) {
        targetCityLatLng.value = Pair(latLng, countryCode)
    }

    fun postKeywordChanged(keywords: String?, latLng: LatLngCompat?, countryCode: String?) {
        keywordChange.value = Triple(keywords, latLng, countryCode)
    }
}
