package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxExecute
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressRequest
import com.ca.jalvabex.customer.app.address.usecase.BulkAddressV3UseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.BatchLotAddressView

class RestaurantBatchLotAddressPresenterImpl :
    BasePresenter<BatchLotAddressView>(), RestaurantBatchLotAddressPresenter {

    /**
     * Built lazily on the first request and then reused for every later request from this
     * presenter.
     */
    private val batchAddressCase by lazy {
        BulkAddressV3UseCase(lifecycleOwnerCompat)
    }

    override fun requestLotAddressList(restaurantId: String?, bulkSn: String?) {
       val requestData= BulkAddressRequest.Builder()
            .setBulkDeliverySn(bulkSn)
            .setLatitude(ApplicationMemory.getInstance().latitude)
            .setLongitude(ApplicationMemory.getInstance().longitude)
            .build()
        // Both error paths report null through onLoadSuccess, so the view gets one callback for
        // every outcome and must treat null as a failed or empty load.
        batchAddressCase.ktxExecute(
            requestData,
            onSuccess = { view?.onLoadSuccess(it?.data) },
            onBusinessError = { _, _, _ -> view?.onLoadSuccess(null) },
            onApiError = { _, _, _ -> view?.onLoadSuccess(null) }
        )
    }


}
