package com.ca.jalvabex.customer.app.order.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the confirm-order page and its tip dialog: the tip the user picked in the dialog, as
 * (tip category, tip amount text), which the page submits the order with.
 */
class ConfirmOrderViewModel : ViewModel() {

    val tipSelectedLiveData = MutableLiveData<Pair<String?, String?>>()

    fun updateTipSelectedLiveData(categoryId: Int?, tipsText: String?) {
        tipSelectedLiveData.value = Pair(categoryId?.toString(), tipsText)
    }
}
