/*
 * Loads the address list for the bulk delivery identified by bulkSn, using the latitude and
 * longitude cached in ApplicationMemory, and hands the list and its description to the
 * BatchLotAddressView. A single lazily created use case, bound to the presenter's
 * lifecycleOwnerCompat, runs each request through ktxExecute.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxExecute
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressRequest
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressV3UseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.BatchLotAddressView

class RestaurantBatchLotAddressPresenterImpl :
    BasePresenter<BatchLotAddressView>(), RestaurantBatchLotAddressPresenter {

    private val batchAddressCase by lazy {
        BulkAddressV3UseCase(lifecycleOwnerCompat)
    }

    override fun requestLotAddressList(restaurantId: String?, bulkSn: String?) {
       // The location is read from the application-wide cache at call time, so each request
       // carries whatever coordinates were last stored there.
       val requestData= BulkAddressRequest.Builder()
            .setBulkDeliverySn(bulkSn)
            .setLatitude(ApplicationMemory.getInstance().latitude)
            .setLongitude(ApplicationMemory.getInstance().longitude)
            .build()
        // A response without data and both error paths end in onLoadFailed; a missing address
        // list is shown as an empty one.
        batchAddressCase.ktxExecute(
            requestData,
            onSuccess = { response ->
                val data = response?.data
                if (data == null) {
                    view?.onLoadFailed()
                } else {
                    view?.onLoadSuccess(data.addressList ?: mutableListOf(), data.desc)
                }
            },
            businessError = { _, _, _ -> view?.onLoadFailed() },
            apiError = { _, _, _ -> view?.onLoadFailed() }
        )
    }


}
