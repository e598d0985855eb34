package com.ca.jalvabex.address.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ca.jalvabex.address.create.view.activity.AddressMapLatLngAction
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * Shared by the create-address page and its map-centre list: each new map centre, and why it
 * changed, starts a search of the addresses around it.
 */
class AddressCreateViewModel : ViewModel() {

    private val searchAddressByMapLatLng = MutableLiveData<Pair<LatLngCompat, AddressMapLatLngAction>>()

    val searchAddressByMapLatLngLiveData: LiveData<Pair<LatLngCompat, AddressMapLatLngAction>>
        get() = searchAddressByMapLatLng

    fun notifySearchAddressByMapLatLng(latLng: LatLngCompat, action: AddressMapLatLngAction) {
        searchAddressByMapLatLng.value = Pair(latLng, action)
    }
}
