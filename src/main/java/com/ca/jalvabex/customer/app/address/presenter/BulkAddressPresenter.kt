/*
 * Presenter of the bulk address page. It builds a BulkAddressRequest from the page's sn and the
 * coordinates cached in ApplicationMemory, then runs it through BulkAddressV3UseCase. Each outcome
 * becomes one of the two BulkAddressView callbacks.
 */
package com.ca.jalvabex.customer.app.address.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.app.address.contacts.BulkAddressView
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressRequest
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressV3UseCase

class BulkAddressPresenter : BasePresenter<BulkAddressView>() {

    /**
     * Built with lifecycleOwnerCompat on the first request and kept for every later one.
     */
    private val bulkAddressUseCase by lazy { BulkAddressV3UseCase(lifecycleOwnerCompat) }

    /**
     * Loads the addresses of the bulk delivery [bulkSn] near the user's cached position. A
     * response without data gives an empty list; either error calls onLoadFailed.
     */
    fun requestBulkAddressList(bulkSn: String?) {
        val request = BulkAddressRequest.Builder()
            .setBulkDeliverySn(bulkSn)
            .setLatitude(ApplicationMemory.getInstance().latitude)
            .setLongitude(ApplicationMemory.getInstance().longitude)
            .build()
        bulkAddressUseCase.ktxExecute2 {
            this.request = request
            // view is null-checked only when the answer arrives, so no callback runs if there is
            // no view at that moment.
            onSuccess = { response ->
                view?.onLoadSuccess(response?.data?.addressList ?: mutableListOf(), response?.data?.desc)
            }
            businessError = { _, _, _ -> view?.onLoadFailed() }
            apiError = { _, _, _ -> view?.onLoadFailed() }
        }
    }
}
