package com.ca.jalvabex.customer.app.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ca.jalvabex.common.entity.SearchConfigBeanV2

/**
 * Shared by the splash activity and the fragments it shows: the language page hands the loaded
 * config, or the request to choose an address, back to the activity.
 */
class SplashViewModel : ViewModel() {

    private val configLiveData = MutableLiveData<SearchConfigBeanV2>()

    private val changeChoiceAddressLiveData = MutableLiveData<Boolean>()

    fun getConfigLiveData(): LiveData<SearchConfigBeanV2> = configLiveData

    /**
     * A null config is not posted: the observers read the config's ads.
     */
    fun setConfigLiveData(config: SearchConfigBeanV2?) {
        config?.let { configLiveData.value = it }
    }

    fun getChangeChoiceAddressLiveData(): LiveData<Boolean> = changeChoiceAddressLiveData

    fun setChangeChoiceAddressLiveData() {
        changeChoiceAddressLiveData.value = true
    }
}
