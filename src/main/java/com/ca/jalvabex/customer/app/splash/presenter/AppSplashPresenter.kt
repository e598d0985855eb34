/*
 * loadAppConfig starts the hot config request with no callbacks, then asks MapBoxManager for the
 * position; both location outcomes call requestAppConfig, passing null coordinates on failure.
 * requestAppConfig runs the config use case silently and always ends in onLoadAppConfigSuccess or
 * onLoadAppConfigFailed on the attached view.
 */
package com.ca.jalvabex.customer.app.splash.presenter

import android.content.Context

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.mainv2.usecase.HotConfigUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.splash.AppSplashContact
import com.ca.jalvabex.customer.manager.MapBoxManager

/**
 * Loads the app config for the splash: the hot config, then the location config for the device's
 * position (without a position when locating fails). The use cases store what they load.
 */
class AppSplashPresenter : BasePresenter<AppSplashContact.View>(), AppSplashContact.Presenter {

    /**
     * Both use cases are created lazily on first use and bound to the presenter's
     * lifecycleOwnerCompat.
     */
    private val hotConfigUseCase: HotConfigUseCase by lazy { HotConfigUseCase(lifecycleOwnerCompat) }

    private val searchConfigUseCase: SearchConfigV3UseCase by lazy {
        SearchConfigV3UseCase(lifecycleOwnerCompat)
    }

    override fun loadAppConfig(context: Context) {
        // The empty block sets no callbacks, so the hot config result never reaches the view, and
        // the location request starts without waiting for it.
        hotConfigUseCase.ktxSilentExecute2 { }
        MapBoxManager.getMyLocation(object : MapBoxManager.MapBoxLocationCompletedListener {
            override fun onLocationSuccess(lat: Double, lng: Double) {
                requestAppConfig(lat, lng)
            }

            override fun onLocationFailed() {
                requestAppConfig(null, null)
            }
        })
    }

    /**
     * lat and lng are both null when locating failed; matchUser is 1 in either case.
     */
    private fun requestAppConfig(lat: Double?, lng: Double?) {
        searchConfigUseCase.ktxSilentExecute2 {
            request = {
                location(lat, lng)
                matchUser(1)
            }
            // Data-less success counts as failure, so the view gets exactly one of the two
            // callbacks per request.
            onSuccess = { response ->
                val data = response.data
                if (data != null) {
                    view?.onLoadAppConfigSuccess(data)
                } else {
                    view?.onLoadAppConfigFailed()
                }
            }
            // API and business errors both end as onLoadAppConfigFailed; the silent execute shows
            // no toast of its own.
            apiError = { _, _, _ -> view?.onLoadAppConfigFailed() }
            businessError = { _, _, _ -> view?.onLoadAppConfigFailed() }
        }
    }
}
