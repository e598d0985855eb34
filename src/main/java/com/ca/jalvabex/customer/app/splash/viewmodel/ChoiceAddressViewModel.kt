package com.ca.jalvabex.customer.app.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the address choice page and its fragment: true once the config for the chosen place
 * has loaded, false when the user gave up after a failed load.
 */
class ChoiceAddressViewModel : ViewModel() {

    val loadSearchConfigSuccessState = MutableLiveData<Boolean>()
}
