package com.ca.jalvabex.android.evaluate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the evaluate-success page and its deliverer reward fragment: whether the deliverer's
 * info loaded (true) or failed (false), so the page shows or removes the fragment.
 */
class EvaluateSuccessViewModel : ViewModel() {

    private val loadDelivererInfoState = MutableLiveData<Boolean>()

    val loadDelivererInfoStateLiveData: LiveData<Boolean>
        get() = loadDelivererInfoState

    fun loadDelivererInfoSuccess() {
        loadDelivererInfoState.value = true
    }

    fun loadDelivererInfoFailed() {
        loadDelivererInfoState.value = false
    }
}
