package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.manager.MapBoxManager
import com.ca.jalvabex.model.address.request.DistanceCompareRequest
import com.ca.jalvabex.model.address.request.LocationModel

/**
 * Receives the device's position for the home page's distance check: compares it with the
 * address the user searches from ([fromLocation]) and tells the home view whether to show the
 * address bubble. A failed location lookup leaves the view as it is.
 */
class DistanceCompareLocationListener(
    private val fromLocation: LocationModel,
    private val presenter: WMModuleHomeFragmentPresenter
) : MapBoxManager.MapBoxLocationCompletedListener {

    override fun onLocationSuccess(lat: Double, lng: Double) {
        presenter.distanceCompareUseCase.ktxSilentExecute2 {
            request = DistanceCompareRequest(fromLocation, LocationModel(lat.toString(), lng.toString()))
            onSuccess = {
                presenter.view?.getDistanceCompareResult(it.data?.isShowBubble == true)
            }
        }
    }

    override fun onLocationFailed() {
    }
}
