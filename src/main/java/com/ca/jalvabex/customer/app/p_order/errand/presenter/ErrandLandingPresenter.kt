/*
 * Fetches nearby addresses and banner ads through two lazily built use cases that share one
 * ErrandApiRepository, and passes each outcome to the attached view. Each query maps success and
 * both error callbacks onto view methods, and every view call is skipped while view is null.
 * Because the use cases are built on first query, getLifecycleOwnerCompat must return a usable
 * owner by then.
 */
package com.ca.jalvabex.customer.app.p_order.errand.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandNearbyAddressRequest
import com.ca.jalvabex.customer.app.p_order.errand.sentry.ErrandDataErrorReportUtil
import com.ca.jalvabex.customer.app.p_order.errand.usecase.ErrandAdsUseCase
import com.ca.jalvabex.customer.app.p_order.errand.usecase.ErrandNearbyAddressUseCase
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingIView

class ErrandLandingPresenter : BasePresenter<ErrandLandingIView>(), ErrandLandingIPresenter {

    /**
     * Created once and shared by both use cases below.
     */
    private val repository by lazy {
        ErrandApiRepository()
    }

    private val errandAdsUseCase by lazy {
        ErrandAdsUseCase(getLifecycleOwnerCompat(), repository)
    }

    private val errandNearbyAddressUseCase by lazy {
        ErrandNearbyAddressUseCase(getLifecycleOwnerCompat(), repository)
    }


    /***
     * 获取周边地址
     */
    override fun queryAddressByLocation(addressRequest: ErrandNearbyAddressRequest) {
        errandNearbyAddressUseCase.ktxSilentExecute2 {
            request = addressRequest
            onSuccess = { response ->
                response?.data?.also { model ->
                    view?.onQueryAddressSuccess(model)
                } ?: run {
                    // Reached only when the response or its data is null, so the report call
                    // always receives null here.
                    view?.onQueryAddressFailed()
                    ErrandDataErrorReportUtil.reportGeoAddressDataError(response?.data)
                }
            }
            // API and business errors are handled alike, and their three arguments are ignored.
            apiError = { _, _, _ ->
                view?.onQueryAddressFailed()
            }
            businessError = { _, _, _ ->
                view?.onQueryAddressFailed()
            }

        }
    }

    /**
     * 获取 bannerAd 资源信息
     */
    override fun queryErrandAds() {
        errandAdsUseCase.ktxExecute2 {
            // Success forwards data even when it is null, and both error paths pass null, so
            // showBannerView gets null for a missing banner and for every failure alike.
            onSuccess = { response ->
                view?.showBannerView(response?.data)
            }

            apiError = { _, _, _ ->
                view?.showBannerView(null)
            }

            businessError = { _, _, _ ->
                view?.showBannerView(null)
            }
        }
    }
}
