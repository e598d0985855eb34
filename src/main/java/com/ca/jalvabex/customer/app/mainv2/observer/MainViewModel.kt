package com.ca.jalvabex.customer.app.mainv2.observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ca.jalvabex.model.common.HomeFloatingBean

/**
 * Shared by the main page and its tab fragments (scoped to MainActivityV2): the order floating
 * icon the home tab loaded, and the request to open the QR code scanner.
 */
class MainViewModel : ViewModel() {

    /**
     * The order floating icon of the last home response (null when it carries none).
     */
    val floatingBeanMutableLiveData = MutableLiveData<HomeFloatingBean?>()

    private val qrScanMutableLiveData = MutableLiveData<String?>()

    fun setFloatingBeanMutableLiveData(floatingBean: HomeFloatingBean?) {
        floatingBeanMutableLiveData.value = floatingBean
    }

    /**
     * Emits the link that asked for the scanner, each time the main page receives one.
     */
    fun getQrScanMutableLiveData(): LiveData<String?> = qrScanMutableLiveData

    fun startScanQrCodeObserver(link: String?) {
        qrScanMutableLiveData.value = link
    }
}
